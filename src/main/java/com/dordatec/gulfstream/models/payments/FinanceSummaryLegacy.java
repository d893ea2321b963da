package com.dordatec.gulfstream.models.payments;

/**
 * Данные о балансе.
 */
public class FinanceSummaryLegacy {

    /**
     * Текущий баланс по абоненту в рублях.
     */
    private float balance;

    /**
     * Kept as a raw int. Its unit is not converted here.
     */
    private int paidTill;

    private float monthlyFee;

    private String agreementNumber;

    /**
     * Amounts are floats, so rounding error is possible in currency arithmetic.
     */
    private float currentDebt;

    //Флаг, отображающий включено ли у объекта автоматическое пополнение баланса.
    private boolean autoPaymentActivated;

    public float getBalance() {
        return balance;
    }

    /**
     * The only setter, so the balance can be overridden locally after loading.
     */
    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getPaidTill() {
        return paidTill;
    }

    public float getMonthlyFee() {
        return monthlyFee;
    }

    public float getCurrentDebt() {
        return currentDebt;
    }

    public boolean isAutoPaymentActivated() {
        return autoPaymentActivated;
    }

    public String getAgreementNumber() {
        return agreementNumber;
    }
}
