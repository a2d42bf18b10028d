/*
 * Holds one store product as built by the payment layer: id, type string, price as a long and as a
 * double, currency, display text and a map keyed by payment method. The three is* checks compare
 * the type string with the text of the matching UserPaymentInterface.ITEM_TYPE constant.
 */
package com.peldafen.base.userpayment;

import java.util.Map;

public class ShopItem {
    // 商品id
    String itemId;
    // 商品类型
    String itemType;
    // 商品金额
    long price;
    // 货币
    String currency;
    // 商品format后金额
    String formattedPrice;
    /**
     * Set separately from price; the constructor does not derive either value from the other.
     */
    double  doublePrice;
    Map<String,String> methodItemMap;

    public ShopItem(String itemId, String itemType, long price, String currency, String formattedPrice,double doublePrice,Map<String,String > methodItemMap) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.price = price;
        this.currency = currency;
        this.formattedPrice = formattedPrice;
        this.doublePrice = doublePrice;
        // The caller's map reference is stored as given and returned unchanged by
        // getMethodItemMap.
        this.methodItemMap = methodItemMap;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public long getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public double getDoublePrice() {
        return doublePrice;
    }

    public Map<String, String> getMethodItemMap() {
        return methodItemMap;
    }

    /**
     * equals is called on the constant's string, so a null itemType gives false instead of
     * throwing.
     */
    public boolean isConsume(){
        return UserPaymentInterface.ITEM_TYPE.consume.toString().equals(itemType);
    }
    public boolean isUnconsume(){
        return UserPaymentInterface.ITEM_TYPE.unconsume.toString().equals(itemType);
    }
    public boolean isSubscription(){
        return UserPaymentInterface.ITEM_TYPE.subscription.toString().equals(itemType);
    }

}
