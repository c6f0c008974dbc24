/*
 * Serializable bean carrying one masterId together with the string lists viceId, deleteMasterId
 * and deleteViceId, all read and written through plain getters and setters. The setters store the
 * given lists by reference without copying, and each field stays null until its setter is called.
 */
package cn.talvafen.imlib.msg.report;

import java.io.Serializable;
import java.util.List;

/**
 * 上报关系的消息实体
 */
public class RelationReportMsg implements Serializable {

    private List<String> deleteMasterId;
    private List<String> deleteViceId;
    private String masterId;
    private List<String> viceId;

    public List<String> getDeleteMasterId() {
        return deleteMasterId;
    }

    public List<String> getDeleteViceId() {
        return deleteViceId;
    }

    public String getMasterId() {
        return masterId;
    }

    public List<String> getViceId() {
        return viceId;
    }

    public void setDeleteMasterId(List<String> deleteMasterId) {
        this.deleteMasterId = deleteMasterId;
    }

    public void setDeleteViceId(List<String> deleteViceId) {
        this.deleteViceId = deleteViceId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setViceId(List<String> viceId) {
        this.viceId = viceId;
    }
}
