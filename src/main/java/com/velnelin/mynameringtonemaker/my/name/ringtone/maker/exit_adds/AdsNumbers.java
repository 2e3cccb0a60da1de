/*
 * Serializable holder for a single string, numbersString, read and written through its getter and
 * setter.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.exit_adds;

import java.io.Serializable;

public class AdsNumbers implements Serializable {
    String numbersString;

    public String getNumbersString() {
        return numbersString;
    }

    public void setNumbersString(String numbersString) {
        this.numbersString = numbersString;
    }
}
