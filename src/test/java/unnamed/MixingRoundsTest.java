/*
 * Tests StateTransform and PermutationRound as operations on a LaneState's int fields, which are
 * read and written by reflection. Each round must change the lanes and leave the byte arrays
 * passed to it untouched. Every output bit must depend only on the same bit position across the
 * lanes. Two rounds built on one LaneState must see each other's changes.
 */
package unnamed;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MixingRoundsTest {

    /**
     * Every declared field is treated as an int lane. The helpers all index this one array, so
     * value arrays line up with it.
     */
    private static final Field[] LANES = LaneState.class.getDeclaredFields();

    private static LaneState randomState(long seed) throws Exception {
        LaneState state = new LaneState();
        Random random = new Random(seed);
        for (Field lane : LANES) lane.setInt(state, random.nextInt());
        return state;
    }

    private static int[] lanes(LaneState state) throws Exception {
        int[] values = new int[LANES.length];
        for (int i = 0; i < LANES.length; i++) values[i] = LANES[i].getInt(state);
        return values;
    }

    /**
     * Keeps only the mask bits of each lane. A mask of -1 yields a full copy in a new state.
     */
    private static LaneState masked(int[] values, int mask) throws Exception {
        LaneState state = new LaneState();
        for (int i = 0; i < LANES.length; i++) LANES[i].setInt(state, values[i] & mask);
        return state;
    }

    @Test
    public void eachRoundChangesTheLanesAndLeavesTheBytesAlone() throws Exception {
        for (int round = 0; round < 2; round++) {
            LaneState state = randomState(round);
            int[] before = lanes(state);
            byte[] input = {1, 2, 3}, output = new byte[3];
            // Round 0 tests StateTransform and round 1 tests PermutationRound; input {1, 2, 3} and
            // a zeroed output must come back unchanged.
            ByteTransform transform = round == 0 ? new StateTransform(state) : new PermutationRound(state);
            transform.transform(input, output);
            assertFalse(Arrays.equals(before, lanes(state)));
            assertArrayEquals(new byte[]{1, 2, 3}, input);
            assertArrayEquals(new byte[3], output);
        }
    }

    @Test
    public void eachBitIsComputedFromTheSameBitOfTheLanes() throws Exception {
        for (int round = 0; round < 2; round++) {
            LaneState full = randomState(7 + round);
            int[] start = lanes(full);
            run(round, full);
            int[] expected = lanes(full);
            for (int bit = 0; bit < 32; bit++) {
                // For bit 5 the mask is 32, leaving one bit per lane. Any shift, rotation or carry
                // between bit positions would make this run disagree with the full run at bit 5.
                LaneState single = masked(start, 1 << bit);
                run(round, single);
                int[] actual = lanes(single);
                for (int i = 0; i < LANES.length; i++) {
                    assertEquals(LANES[i].getName() + " bit " + bit,
                            (expected[i] >>> bit) & 1, (actual[i] >>> bit) & 1);
                }
            }
        }
    }

    @Test
    public void roundsOnOneStateShareItsChanges() throws Exception {
        LaneState shared = randomState(3);
        int[] start = lanes(shared);
        StateTransform first = new StateTransform(shared);
        PermutationRound second = new PermutationRound(shared);
        first.transform(null, null);
        int[] afterFirst = lanes(shared);
        assertFalse(Arrays.equals(start, afterFirst));
        second.transform(null, null);
        // A lone PermutationRound on a copy of afterFirst shows what the second round should have
        // produced on the shared state.
        LaneState copy = masked(afterFirst, -1);
        new PermutationRound(copy).transform(null, null);
        assertArrayEquals(lanes(copy), lanes(shared));
    }

    /**
     * 0 selects StateTransform, any other value PermutationRound; both take null arrays, since
     * only the lanes change.
     */
    private static void run(int round, LaneState state) {
        if (round == 0) new StateTransform(state).transform(null, null);
        else new PermutationRound(state).transform(null, null);
    }
}
