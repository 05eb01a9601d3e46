package com.ralvotro.tsx.tools;

import android.widget.Toast;

import com.ralvotro.tsx.app.MyApp;

import network.HttpResponse;

/** Short toasts on the application context. */
public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /** The error of a failed request. */
    public static void showError(HttpResponse<?> response) {
        show(response.getException() == null ? "" : response.getException().getMessage());
    }
}
