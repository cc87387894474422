package com.drarevel.school.activities;

import androidx.appcompat.app.AppCompatActivity;

public class BranchListLiveClassActivity extends AppCompatActivity {
}
