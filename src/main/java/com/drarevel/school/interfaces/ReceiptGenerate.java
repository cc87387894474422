package com.drarevel.school.interfaces;

/**
 * Held by the registration adapters; nothing calls it yet.
 */
public interface ReceiptGenerate {
}
