/* Stand-in for Matisse (com.zhihu.android:matisse, not served): the thumbnail loader type (the system picker draws its own). */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
