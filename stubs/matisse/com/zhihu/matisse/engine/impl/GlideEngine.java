/* Stand-in for Matisse (com.zhihu.android:matisse, not served): the Glide thumbnail loader, empty (no Glide on the class path). */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
