package com.ralvotro.tsx.tools;

import android.widget.Toast;

import com.ralvotro.tsx.app.MyApp;

/** Short toasts on the application context. */
public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
