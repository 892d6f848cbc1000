package com.welvodor.epstopik;

/**
 * Slot 1 of template Exercise_Temp_B ("Check Yourself with main and sub question"). It shows its
 * block as ExerciseFragment_1 does: row 0 the main question, row 1 the sub question, then one slot
 * per later row.
 */
public class ExerciseFragment_3 extends ExerciseFragment_1 {
}
