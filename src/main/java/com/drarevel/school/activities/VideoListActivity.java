package com.drarevel.school.activities;

import androidx.appcompat.app.AppCompatActivity;

public class VideoListActivity extends AppCompatActivity {
}
