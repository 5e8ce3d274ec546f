package com.selrevel.mobitick.data.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.selrevel.device.contract.ScanItem;
import com.selrevel.mobile.commons.adapter.contract.Container;
import com.selrevel.mobile.commons.data.db.contract.Deletable;
import com.selrevel.mobile.commons.data.db.contract.Identification;
import com.selrevel.mobile.commons.data.db.contract.Versioning;
import com.selrevel.mobile.commons.enumeration.AmountType;
import com.selrevel.mobile.commons.util.SQLUtils;

import java.util.Date;
import java.util.Objects;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import static com.selrevel.mobile.commons.enumeration.AmountType.AT_ALLINONE;
import static com.selrevel.mobile.commons.enumeration.AmountType.AT_AMOUNTONLY;
import static com.selrevel.mobile.commons.enumeration.AmountType.AT_BARCODEAMOUNT;
import static com.selrevel.mobile.commons.enumeration.AmountType.AT_BARCODEONLY;
import static com.selrevel.mobile.commons.enumeration.AmountType.AT_BARCODEQUANTITY;
import static com.selrevel.mobile.commons.enumeration.AmountType.AT_QUANTITYAMOUNT;
import static com.selrevel.mobile.commons.enumeration.AmountType.AT_QUANTITYONLY;
import static com.selrevel.mobile.commons.enumeration.ContainerState.CONTAINER_DELI2DEPOT;
import static com.selrevel.mobile.commons.enumeration.ContainerState.CONTAINER_DELIVERED;
import static com.selrevel.mobile.commons.enumeration.ContainerState.CONTAINER_ORDERED;
import static com.selrevel.mobile.commons.enumeration.ContainerState.CONTAINER_READY;
import static com.selrevel.mobile.commons.enumeration.ContainerState.CONTAINER_REFUSED;
import static com.selrevel.mobile.commons.enumeration.ContainerState.CONTAINER_UNDEF;

@Entity
public class ContainerListEntity implements Deletable, Container, Identification, ScanItem, Versioning {

    @Id
    private Long id;
    private Integer serverid;

    private String protocolguid;
    private String teamguid;
    private String orderguid;
    private String barcode;
    private String parentbarcode;
    private String containercode;
    private String containername;
    private Integer state;
    private Integer amount;
    private Integer quantity;
    private Integer childcount;
    private Integer amounttype;
    private String sourcemode;
    private Long depositin;
    private String depositnoin;
    private Long depositout;
    private String depositnoout;
    private Integer stopin;
    private Integer stopout;
    private Integer depotin;
    private Integer depotout;
    private String originno;
    private String destinationno;
    private String ultimateno;
    private Date scandate;
    private Long reasoncode;
    private String reasontext;
    private Integer errandno;
    private Integer deleteflag;
    private Integer localversion;
    private Integer serverversion;

    @JsonIgnore
    private Integer receiptno;

    @Generated(hash = 572598872)
    private transient ContainerListEntityDao myDao;
    @Generated(hash = 1443970955)
    private transient DaoSession daoSession;

    @Generated(hash = 906238639)
    public ContainerListEntity(Long id, Integer serverid, String protocolguid,
            String teamguid, String orderguid, String barcode, String parentbarcode,
            String containercode, String containername, Integer state, Integer amount,
            Integer quantity, Integer childcount, Integer amounttype,
            String sourcemode, Long depositin, String depositnoin, Long depositout,
            String depositnoout, Integer stopin, Integer stopout, Integer depotin,
            Integer depotout, String originno, String destinationno, String ultimateno,
            Date scandate, Long reasoncode, String reasontext, Integer errandno,
            Integer deleteflag, Integer localversion, Integer serverversion,
            Integer receiptno) {
        this.id = id;
        this.serverid = serverid;
        this.protocolguid = protocolguid;
        this.teamguid = teamguid;
        this.orderguid = orderguid;
        this.barcode = barcode;
        this.parentbarcode = parentbarcode;
        this.containercode = containercode;
        this.containername = containername;
        this.state = state;
        this.amount = amount;
        this.quantity = quantity;
        this.childcount = childcount;
        this.amounttype = amounttype;
        this.sourcemode = sourcemode;
        this.depositin = depositin;
        this.depositnoin = depositnoin;
        this.depositout = depositout;
        this.depositnoout = depositnoout;
        this.stopin = stopin;
        this.stopout = stopout;
        this.depotin = depotin;
        this.depotout = depotout;
        this.originno = originno;
        this.destinationno = destinationno;
        this.ultimateno = ultimateno;
        this.scandate = scandate;
        this.reasoncode = reasoncode;
        this.reasontext = reasontext;
        this.errandno = errandno;
        this.deleteflag = deleteflag;
        this.localversion = localversion;
        this.serverversion = serverversion;
        this.receiptno = receiptno;
    }

    @Generated(hash = 181096013)
    public ContainerListEntity() {
    }

    @JsonIgnore
    @Override
    public String getSQLData() {
        return "@id=" + SQLUtils.formatSQLValue(id) +
                ", @protocolguid=" + SQLUtils.formatSQLValue(protocolguid) +
                ", @teamguid=" + SQLUtils.formatSQLValue(teamguid) +
                ", @orderguid=" + SQLUtils.formatSQLValue(orderguid) +
                ", @barcode=" + SQLUtils.formatSQLValue(barcode) +
                ", @parentbarcode=" + SQLUtils.formatSQLValue(parentbarcode) +
                ", @containercode=" + SQLUtils.formatSQLValue(containercode) +
                ", @containername=" + SQLUtils.formatSQLValue(containername) +
                ", @state=" + SQLUtils.formatSQLValue(state) +
                ", @amount=" + SQLUtils.formatSQLValue(amount) +
                ", @quantity=" + SQLUtils.formatSQLValue(quantity) +
                ", @childcount=" + SQLUtils.formatSQLValue(childcount) +
                ", @amounttype=" + SQLUtils.formatSQLValue(amounttype) +
                ", @sourcemode=" + SQLUtils.formatSQLValue(sourcemode) +
                ", @depositin=" + SQLUtils.formatSQLValue(depositin) +
                ", @depositnoin=" + SQLUtils.formatSQLValue(depositnoin) +
                ", @depositout=" + SQLUtils.formatSQLValue(depositout) +
                ", @depositnoout=" + SQLUtils.formatSQLValue(depositnoout) +
                ", @stopin=" + SQLUtils.formatSQLValue(stopin) +
                ", @stopout=" + SQLUtils.formatSQLValue(stopout) +
                ", @depotin=" + SQLUtils.formatSQLValue(depotin) +
                ", @depotout=" + SQLUtils.formatSQLValue(depotout) +
                ", @originno=" + SQLUtils.formatSQLValue(originno) +
                ", @destinationno=" + SQLUtils.formatSQLValue(destinationno) +
                ", @ultimateno=" + SQLUtils.formatSQLValue(ultimateno) +
                ", @scandate=" + SQLUtils.formatSQLValue(scandate) +
                ", @reasoncode=" + SQLUtils.formatSQLValue(reasoncode) +
                ", @reasontext=" + SQLUtils.formatSQLValue(reasontext) +
                ", @errandno=" + SQLUtils.formatSQLValue(errandno) +
                ", @localversion=" + SQLUtils.formatSQLValue(localversion) +
                ", @serverversion=" + SQLUtils.formatSQLValue(serverversion);
    }

    @Override
    @JsonIgnore
    public boolean withBarcode() {
        return amounttype == AT_BARCODEONLY.value() ||
                amounttype == AT_BARCODEAMOUNT.value() ||
                amounttype == AT_BARCODEQUANTITY.value() ||
                amounttype == AT_ALLINONE.value() ||
                amounttype == AmountType.AT_BARCODESUM.value();
    }

    @Override
    @JsonIgnore
    public boolean withAmount() {
        return amounttype == AmountType.AT_AMOUNTONLY.value() ||
                amounttype == AmountType.AT_QUANTITYAMOUNT.value() ||
                amounttype == AmountType.AT_BARCODEAMOUNT.value() ||
                amounttype == AmountType.AT_ALLINONE.value() ||
                amounttype == AmountType.AT_BARCODESUM.value();
    }

    @Override
    @JsonIgnore
    public boolean withQuantity() {
        return  amounttype == AmountType.AT_BARCODEQUANTITY.value() ||
                amounttype == AmountType.AT_QUANTITYAMOUNT.value() ||
                amounttype == AmountType.AT_QUANTITYONLY.value() ||
                amounttype == AmountType.AT_ALLINONE.value();
    }

    @Override
    @JsonIgnore
    public boolean openWithoutBarcode() {
        return (amounttype == AT_AMOUNTONLY.value() ||
                amounttype == AT_QUANTITYONLY.value() ||
                amounttype == AT_QUANTITYAMOUNT.value()) &&
                isReady();
    }

    @Override
    @JsonIgnore
    public boolean isKey() {
        return amounttype == AmountType.AT_KEY.value();
    }

    @Override
    @JsonIgnore
    public boolean isReady() {
        return (state != null) && (state == CONTAINER_READY.value());
    }

    @Override
    @JsonIgnore
    public boolean isRefused() {
        return (state != null) && (state == CONTAINER_REFUSED.value());
    }

    @Override
    @JsonIgnore
    public boolean isOrdered() {
        return (state != null) && (state == CONTAINER_ORDERED.value());
    }

    @Override
    @JsonIgnore
    public boolean isDelivered() {
        return (state != null) && (state == CONTAINER_DELIVERED.value() ||
                state == CONTAINER_DELI2DEPOT.value());
    }

    @Override
    @JsonIgnore
    public boolean isOpenCash() {
        return isReady() && (amounttype == AmountType.AT_AMOUNTONLY.value()) && !isRefuseCoded();
    }

    @Override
    @JsonIgnore
    public boolean isOpenQuantity() {
        return isReady() && (amounttype == AmountType.AT_QUANTITYONLY.value() ||
                amounttype == AmountType.AT_QUANTITYAMOUNT.value());
    }

    @Override
    @JsonIgnore
    public boolean isRefuseCoded() {
        return (reasoncode != null) && (reasoncode != -1);
    }

    @Override
    @JsonIgnore
    public boolean isDeliverable() {
        return isReady() && (amounttype != AmountType.AT_SEAL.value());
    }

    @Override
    @JsonIgnore
    public boolean isUndefined() {
        return (state != null) && (state == CONTAINER_UNDEF.value());
    }

    @Override
    @JsonIgnore
    public boolean hasChildren() {
        return childcount > 0;
    }

    @Override
    @JsonIgnore
    public boolean hasParent() {
        return  (parentbarcode != null) && !(parentbarcode.equals(""));
    }

    @Override
    @JsonIgnore
    public String getIdentificationGuid() {
        return protocolguid;
    }

    @Override
    @JsonIgnore
    public Integer getChildCount() {
        return childcount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContainerListEntity that = (ContainerListEntity) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Transient
    private boolean activeflag;

    @Override
    @JsonIgnore
    public boolean getActive() {
        return activeflag;
    }

    @Override
    @JsonIgnore
    public void setActive(boolean active) {
        activeflag = active;
    }

    @Override
    @JsonIgnore
    public boolean isDeletable() {
        return ((deleteflag > 0) || (serverversion > 9999)) && (state != null) &&
                ((state == CONTAINER_ORDERED.value()) ||
                (state == CONTAINER_UNDEF.value()));
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public String getProtocolguid() {
        return this.protocolguid;
    }
    public void setProtocolguid(String protocolguid) {
        this.protocolguid = protocolguid;
    }
    public String getOrderguid() {
        return this.orderguid;
    }
    public void setOrderguid(String orderguid) {
        this.orderguid = orderguid;
    }

    @Override
    public String getBarcode() {
        return this.barcode;
    }
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    public String getParentbarcode() {
        return this.parentbarcode;
    }
    public void setParentbarcode(String parentbarcode) {
        this.parentbarcode = parentbarcode;
    }
    public String getContainercode() {
        return this.containercode;
    }
    public void setContainercode(String containercode) {
        this.containercode = containercode;
    }

    @Override
    public String getContainername() {
        return this.containername;
    }
    public void setContainername(String containername) {
        this.containername = containername;
    }

    @Override
    public Integer getState() {
        return this.state;
    }
    public void setState(Integer state) {
        this.state = state;
    }

    @Override
    public Integer getAmount() {
        return this.amount;
    }
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    @Override
    public Integer getQuantity() {
        return this.quantity;
    }
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
    public Integer getChildcount() {
        return this.childcount;
    }
    public void setChildcount(Integer childcount) {
        this.childcount = childcount;
    }
    public Integer getAmounttype() {
        return this.amounttype;
    }
    public void setAmounttype(Integer amounttype) {
        this.amounttype = amounttype;
    }
    public String getSourcemode() {
        return this.sourcemode;
    }
    public void setSourcemode(String sourcemode) {
        this.sourcemode = sourcemode;
    }
    public Long getDepositin() {
        return this.depositin;
    }
    public void setDepositin(Long depositin) {
        this.depositin = depositin;
    }
    public String getDepositnoin() {
        return this.depositnoin;
    }
    public void setDepositnoin(String depositnoin) {
        this.depositnoin = depositnoin;
    }
    public Long getDepositout() {
        return this.depositout;
    }
    public void setDepositout(Long depositout) {
        this.depositout = depositout;
    }
    public String getDepositnoout() {
        return this.depositnoout;
    }
    public void setDepositnoout(String depositnoout) {
        this.depositnoout = depositnoout;
    }
    public Integer getStopin() {
        return this.stopin;
    }
    public void setStopin(Integer stopin) {
        this.stopin = stopin;
    }
    public Integer getStopout() {
        return this.stopout;
    }
    public void setStopout(Integer stopout) {
        this.stopout = stopout;
    }
    public Integer getDepotin() {
        return this.depotin;
    }
    public void setDepotin(Integer depotin) {
        this.depotin = depotin;
    }
    public Integer getDepotout() {
        return this.depotout;
    }
    public void setDepotout(Integer depotout) {
        this.depotout = depotout;
    }
    public String getOriginno() {
        return this.originno;
    }
    public void setOriginno(String originno) {
        this.originno = originno;
    }
    public String getDestinationno() {
        return this.destinationno;
    }
    public void setDestinationno(String destinationno) {
        this.destinationno = destinationno;
    }
    public String getUltimateno() {
        return this.ultimateno;
    }
    public void setUltimateno(String ultimateno) {
        this.ultimateno = ultimateno;
    }

    @Override
    public Date getScandate() {
        return this.scandate;
    }
    public void setScandate(Date scandate) {
        this.scandate = scandate;
    }
    public Long getReasoncode() {
        return this.reasoncode;
    }
    public void setReasoncode(Long reasoncode) {
        this.reasoncode = reasoncode;
    }
    public String getReasontext() {
        return this.reasontext;
    }
    public void setReasontext(String reasontext) {
        this.reasontext = reasontext;
    }
    public Integer getErrandno() {
        return this.errandno;
    }
    public void setErrandno(Integer errandno) {
        this.errandno = errandno;
    }

    @Override
    public Integer getLocalversion() {
        return localversion;
    }

    @Override
    public void setLocalversion(Integer localversion) {
        this.localversion = localversion;
    }

    @Override
    public Integer getServerversion() {
        return serverversion;
    }

    @Override
    public void setServerversion(Integer serverversion) {
        this.serverversion = serverversion;
    }

    public String getTeamguid() {
        return teamguid;
    }

    public void setTeamguid(String teamguid) {
        this.teamguid = teamguid;
    }

    public Integer getReceiptno() {
        return receiptno;
    }

    public void setReceiptno(Integer receiptno) {
        this.receiptno = receiptno;
    }

    public Integer getServerid() {
        return serverid;
    }

    public void setServerid(Integer serverid) {
        this.serverid = serverid;
    }

    public Integer getDeleteflag() {
        return this.deleteflag;
    }

    public void setDeleteflag(Integer deleteflag) {
        this.deleteflag = deleteflag;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1173418305)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getContainerListEntityDao()
                : null;
    }
}
