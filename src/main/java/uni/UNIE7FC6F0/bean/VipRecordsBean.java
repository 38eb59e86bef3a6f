/*
 * Holds a list of records, each with an opening time, a member time and a type description as
 * text. Both levels are Serializable so the whole history can be passed on at once.
 */
package uni.UNIE7FC6F0.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply data of the app's requests; members as the screens read them.
 */
public class VipRecordsBean implements Serializable {
    /**
     * records stays null until set, so a reader must handle null as well as an empty list.
     */
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }


    /**
     * openTime and memberTime are kept as strings, so any date parsing or formatting is left to
     * whoever shows them.
     */
    public static class Records implements Serializable {
        private String openTime;
        private String memberTime;
        private String skuTypeDesc;

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getMemberTime() {
            return memberTime;
        }

        public void setMemberTime(String memberTime) {
            this.memberTime = memberTime;
        }

        public String getSkuTypeDesc() {
            return skuTypeDesc;
        }

        public void setSkuTypeDesc(String skuTypeDesc) {
            this.skuTypeDesc = skuTypeDesc;
        }

    }
}
