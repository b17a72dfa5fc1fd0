package com.quabevo.storymer;

/**
 * Generated external trigger class for Data Binding.
 * This is used by data binding annotation processor
 */
public class DataBindingTriggerClass {
}
