package com.dordero.freevideocallandchat.fakevideocall.AppContent.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a container view of the current screen.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void add(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * The fragments already in the container are removed, so they pause and stop.
     */
    public static void replace(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().replace(containerId, fragment).commit();
    }
}
