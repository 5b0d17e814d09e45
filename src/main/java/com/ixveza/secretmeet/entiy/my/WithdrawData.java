/*
 * Carries one withdrawal record. It holds long ids, a diamond amount as an int, a money amount as
 * text, the payee name and account, an int status code, a failure reason, a success time as a long
 * and a creation time as text. Each getter and setter passes its field through unchanged, so
 * amounts are neither converted nor checked against each other.
 */
package com.ixveza.secretmeet.entiy.my;

/**
 * 提现明细返回的data对象
 */
public class WithdrawData {

    private long withdrawId;
    private long userId;
    /**
     * An int, so it cannot hold a diamond amount above Integer.MAX_VALUE.
     */
    private int withdrawDiamond;
    /**
     * Kept as text, so no rounding happens here, and it is not derived from withdrawDiamond.
     */
    private String withdrawMoney;
    private String alipayRealname;
    private String alipayAccount;
    /**
     * An int with no values defined in this class. It starts at 0.
     */
    private int status;
    /**
     * Stored as given. Nothing here ties it to a particular status.
     */
    private String failReason;
    /**
     * 0 until set. No unit is fixed by this class.
     */
    private long sucTime;
    private String gmtCreate;

    public long getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(long withdrawId) {
        this.withdrawId = withdrawId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getWithdrawDiamond() {
        return withdrawDiamond;
    }

    public void setWithdrawDiamond(int withdrawDiamond) {
        this.withdrawDiamond = withdrawDiamond;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public String getAlipayRealname() {
        return alipayRealname;
    }

    public void setAlipayRealname(String alipayRealname) {
        this.alipayRealname = alipayRealname;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public long getSucTime() {
        return sucTime;
    }

    public void setSucTime(long sucTime) {
        this.sucTime = sucTime;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
