package com.seltelor.thaitv3android.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A news item's page, started with the extras "newsId" (int) and "newsType" (String). */
public class NewsDetailActivity extends AppCompatActivity {
}
