package com.drarevel.school.utils;

/**
 * A list animation choice, as LiveClassParentFragment names it.
 */
public class AnimationItem {
}
