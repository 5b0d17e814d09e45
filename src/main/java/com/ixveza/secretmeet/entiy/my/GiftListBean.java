/*
 * Holds gift counts and three lists of GiftTempListBean entries: a general list, a sent list and a
 * received list. The nested GiftTempListBean describes one gift template and defines its natural
 * order in compareTo. As a result, sorting any of these lists with Collections.sort or List.sort
 * puts entries with a higher isLock first, then higher template ids. The outer class only stores
 * values: it never sorts the lists and does not keep the totals in step with list sizes.
 */
package com.ixveza.secretmeet.entiy.my;

import java.util.List;

public class GiftListBean {

    /**
     * This total and totalSendCount are set separately from the lists, and nothing here ties them
     * to a list size.
     */
    private int totalReceiveCount;
    private int totalSendCount;
    /**
     * An int counter stored as given. It is not derived from the isLock values in the lists.
     */
    private int lockCount;
    /**
     * Each of the three lists is null until set, and its setter stores the caller's list itself.
     */
    private List<GiftTempListBean> giftTempList;
    private List<GiftTempListBean> sendGifttempList;
    private List<GiftTempListBean> receiveGifttempList;

    public int getTotalReceiveCount() {
        return totalReceiveCount;
    }

    public void setTotalReceiveCount(int totalReceiveCount) {
        this.totalReceiveCount = totalReceiveCount;
    }

    public int getTotalSendCount() {
        return totalSendCount;
    }

    public void setTotalSendCount(int totalSendCount) {
        this.totalSendCount = totalSendCount;
    }

    public List<GiftTempListBean> getGiftTempList() {
        return giftTempList;
    }

    public void setGiftTempList(List<GiftTempListBean> giftTempList) {
        this.giftTempList = giftTempList;
    }

    public List<GiftTempListBean> getSendGifttempList() {
        return sendGifttempList;
    }

    public void setSendGifttempList(List<GiftTempListBean> sendGifttempList) {
        this.sendGifttempList = sendGifttempList;
    }

    public List<GiftTempListBean> getReceiveGifttempList() {
        return receiveGifttempList;
    }

    public void setReceiveGifttempList(List<GiftTempListBean> receiveGifttempList) {
        this.receiveGifttempList = receiveGifttempList;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    /**
     * The class is static, so it can be created without a GiftListBean instance. Since compareTo
     * returns 0 for the same isLock and giftTemplateId, a sorted set such as TreeSet treats two
     * such entries as duplicates and keeps only one of them.
     */
    public static class GiftTempListBean implements Comparable<GiftTempListBean>{
        private int giftTemplateId;
        private String name;
        /**
         * Price kept as text. compareTo ignores it, as it ignores every field except isLock and
         * giftTemplateId.
         */
        private String diamond;
        private String logo;
        private String cartoonUrl;
        private int isLuck;
        private String labelUrl;
        private String shadowLogo;
        /**
         * Compared before giftTemplateId, so an entry with a higher isLock sorts ahead whatever
         * its id.
         */
        private int isLock;
        /**
         * Stored as given. It plays no part in ordering.
         */
        private int count;

        public int getGiftTemplateId() {
            return giftTemplateId;
        }

        public void setGiftTemplateId(int giftTemplateId) {
            this.giftTemplateId = giftTemplateId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCartoonUrl() {
            return cartoonUrl;
        }

        public void setCartoonUrl(String cartoonUrl) {
            this.cartoonUrl = cartoonUrl;
        }

        public int getIsLuck() {
            return isLuck;
        }

        public void setIsLuck(int isLuck) {
            this.isLuck = isLuck;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public String getShadowLogo() {
            return shadowLogo;
        }

        public void setShadowLogo(String shadowLogo) {
            this.shadowLogo = shadowLogo;
        }

        public int getIsLock() {
            return isLock;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Orders by isLock descending, then by giftTemplateId descending. Entries with equal
         * isLock and giftTemplateId compare as 0. For example, (isLock 1, id 5) against (0, 3)
         * gives -1, and (1, 2) against (0, 3) also gives -1.
         */
        @Override
        public int compareTo(GiftTempListBean giftTempListBean) {
            // The other entry is passed first and this entry second, which gives descending order.
            // Integer.compare avoids the overflow that subtracting two ints could cause. A null
            // argument throws NullPointerException here.
            int byLock = Integer.compare(giftTempListBean.getIsLock(), this.isLock);
            if (byLock != 0){
                return byLock;
            }
            // Reached only when isLock ties. For example, (0, id 7) against (0, id 3) gives
            // Integer.compare(3, 7) = -1, so id 7 sorts first.
            return Integer.compare(giftTempListBean.getGiftTemplateId(), this.giftTemplateId);
        }
    }
}
