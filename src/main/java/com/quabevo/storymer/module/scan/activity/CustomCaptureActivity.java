package com.quabevo.storymer.module.scan.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The code scanner (zxing's capture screen). It hands the scanned content back to its caller as
 * zxing's result intent, which IntentIntegrator.parseActivityResult reads.
 */
@Route(path = "/sun6/scan/custom")
public class CustomCaptureActivity extends CaptureActivity {
}
