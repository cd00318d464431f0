/*
 * Checks IntervalCalculator's pace text, its advice to speed up, keep or slow down against a list
 * of zone speeds, and its calorie sum with a bonus factor.
 */
package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntervalCalculatorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final IntervalCalculator calc = new IntervalCalculator();

    @Test
    public void paceFromSpeedAndAdviceAgainstTheZone() {
        // 60 minutes divided by 12 km/h gives 5 minutes per kilometre.
        assertEquals("5:00", calc.formatPace(12));
        // 60 / 13 = 4.615 minutes, that is 4 minutes and about 36.9 seconds; the text shows 4:36,
        // so the seconds are not rounded up.
        assertEquals("4:36", calc.formatPace(13));
        // A speed of 0.5 km/h gives 0:00, not a pace of two hours.
        assertEquals("0:00", calc.formatPace(0.5));

        ArrayList<Double> zones = new ArrayList<>(Arrays.asList(8.0, 10.0, 12.0, 14.0));
        // Zone 2 with speeds 8, 10, 12, 14: 9 asks to speed up, 11 to keep the pace and 13 to slow
        // down, which fits a zone running from 10 to 12.
        assertEquals(context.getString(R.string.aumenta), calc.getIntensityMessage(context, zones, 9, 2));
        assertEquals(context.getString(R.string.mantieni), calc.getIntensityMessage(context, zones, 11, 2));
        assertEquals(context.getString(R.string.rallenta), calc.getIntensityMessage(context, zones, 13, 2));
        // In zone 4, 20 km/h still gets the keep-the-pace message.
        assertEquals(context.getString(R.string.mantieni), calc.getIntensityMessage(context, zones, 20, 4));
    }

    @Test
    public void caloriesScaleWithDistanceAndShrinkingBonus() {
        // The first two arguments multiply (1.0 × 2 = 2) and a third argument of 14 scales the
        // product by 1.3, giving 2.6.
        assertEquals(2.6, calc.applyBonus(1.0, 2, 14), 1e-9);
        // 72 × 5 = 360; a third argument of 9 scales this by 1.35, giving 486. At 16 the factor is
        // 1.25 (450) and at 17 it is 1.2 (432), so the bonus falls as that argument rises.
        assertEquals(486.0, calc.applyBonus(72, 5, 9), 1e-9);
        assertEquals(450.0, calc.applyBonus(72, 5, 16), 1e-9);
        assertEquals(432.0, calc.applyBonus(72, 5, 17), 1e-9);
    }
}
