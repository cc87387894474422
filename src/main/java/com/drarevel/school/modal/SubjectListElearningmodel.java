package com.drarevel.school.modal;

/**
 * An e-learning subject, as LiveClassAdapterParent and LiveClassParentFragment name it.
 */
public class SubjectListElearningmodel {
}
