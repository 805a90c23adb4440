package com.mv2025.www.utils;

public final class DialHelper {
    public static void dial(String number){
        CompanyApplication.getAppContext().startActivity(CallIntents.createDialIntent(number));
    }
}
