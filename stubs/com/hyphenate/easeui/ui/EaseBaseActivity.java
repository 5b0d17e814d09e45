/*
 * Stand-in for EaseIMKit's EaseBaseActivity (EaseIMKit comes with the Hyphenate IM SDK, whose
 * native core the JVM cannot load). A plain AppCompatActivity.
 */
package com.hyphenate.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
}
