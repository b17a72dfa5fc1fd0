/* Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): marker for screens that opt out of density adaptation. */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
