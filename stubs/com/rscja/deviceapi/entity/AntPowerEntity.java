/*
 * Stand-in for the Chainway device SDK (com.rscja), no device behind it. Only the members this
 * project uses.
 */
package com.rscja.deviceapi.entity;

import com.rscja.deviceapi.enums.AntEnum;

public class AntPowerEntity {

    private AntEnum ant;
    private int power;

    public void setAnt(AntEnum ant) {
        this.ant = ant;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
