package com.drarevel.school.modal;

/**
 * One fee of a student: its total, the amount still due, and status "Paid" or "Unpaid".
 */
public class Subscriptionmodel {
    private int subscription_Id;
    private String subscription_Title;
    private double total_amount;
    private double due;
    private String from_Date;
    private String status;
    private String receipt_URL;

    public int getSubscription_Id() {
        return subscription_Id;
    }

    public String getSubscription_Title() {
        return subscription_Title;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public double getDue() {
        return due;
    }

    public String getFrom_Date() {
        return from_Date;
    }

    public String getStatus() {
        return status;
    }

    public String getReceipt_URL() {
        return receipt_URL;
    }
}
