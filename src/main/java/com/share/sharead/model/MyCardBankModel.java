/*
 * Data holder with seven public string fields and no logic; each field starts as null.
 */
package com.share.sharead.model;

public class MyCardBankModel {
    public String id;
    public String name;
    public String identity;
    public String bank_card;
    public String kh_bank;
    public String kh_other_bank;
    public String address;
}
