/*
 * Plain holder for eight string attributes of a card. They are set by the eight-argument
 * constructor and read through the getters or the public fields. toString prints each one as a
 * "name : value" line.
 */
package com.belrevo.android.libsupremaac.model;

import app.card.info.RawInfo;

public class CardData {
    /**
     * The fields are public and not final, so any caller can change them after construction, and
     * the getters just return whatever is current.
     */
    public String cardData;
    public String startTime;
    public String endTime;
    public String refresh;
    public String cardDataBit;
    public String cardEncType;
    public String formatCode;
    public String signature;

    public static String TAG = "CardData";
    public static final Integer MODE_BLE = 1;
    public static final Integer MODE_NFC= 2;

    public String getCardData() {
        return cardData;
    }

    public String getCardDataBit() {
        return cardDataBit;
    }

    public String getCardEncType() {
        return cardEncType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public String getRefresh() {
        return refresh;
    }

    public String getSignature() {
        return signature;
    }

    public String getStartTime() {
        return startTime;
    }

    public CardData(RawInfo rawInfo) {
        rawInfo.getLabel();
        // building card data from raw info is not supported: this always fails
        throw new NullPointerException();
    }

    /**
     * Stores each argument as given, with no checks. A null argument stays null and prints as
     * "null" in toString.
     */
    public CardData(String cardData, String startTime, String endTime, String refresh,
                    String cardDataBit, String cardEncType, String formatCode, String signature) {
        this.cardData = cardData;
        this.startTime = startTime;
        this.endTime = endTime;
        this.refresh = refresh;
        this.cardDataBit = cardDataBit;
        this.cardEncType = cardEncType;
        this.formatCode = formatCode;
        this.signature = signature;
    }

    @Override
    public String toString() {
        // For cardData "A1" and every other field null, this yields "card : A1\nstartTime :
        // null\n…signature : null\n": eight lines, each ending in a newline.
        String result = "card : "+cardData +"\n"+
                        "startTime : "+startTime +"\n"+
                        "endTime : "+endTime +"\n"+
                        "refresh : "+refresh +"\n"+
                        "cardDataBit : "+cardDataBit +"\n"+
                        "cardEncType : "+ cardEncType+"\n"+
                        "formatCode : "+formatCode +"\n"+
                        "signature : "+signature +"\n";
        return result;
    }
}
