/*
 * Data holder with four public string fields, each null until set.
 */
package com.share.sharead.model;

public class MyCardModel {
    public String id;
    public String bank_card;
    public String kh_bank;
    public String name;
}
