package com.drarevel.school.repositories;

import androidx.room.Dao;

/**
 * Named by DrarevelRoomDatabase; no screen queries it yet.
 */
@Dao
public interface PaymentDao {
}
