/*
 * Stand-in for the Point Mobile scanner SDK (device.sdk, device.common), no device behind it. Only
 * the members this project uses.
 */
package device.common;

public class DecodeResult {

    /**
     * Symbology of the read; 0 when there is none.
     */
    public int symId;
    public String decodeValue;

    @Override
    public String toString() {
        return decodeValue;
    }
}
