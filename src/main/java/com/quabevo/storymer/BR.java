package com.quabevo.storymer;

/**
 * A generated class to hold constant values for all the BR classes in the
 * application.
 */
public class BR {
    /**
     * Data Binding reserves id 0 to mean that every bindable property changed.
     */
    public static final int _all = 0;
}
