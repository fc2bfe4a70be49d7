/*
 * Keeps a weight-capped window of samples whose total weight stays at most 2000 after each add,
 * and reports a weighted middle value. Both methods share one list that is re-sorted lazily.
 * addSample sorts with BY_INDEX_COMPARATOR and trims from the front, while getPercentile sorts
 * with BY_VALUE_COMPARATOR and walks from the front. sortState records the current order, so
 * repeated calls to the same method skip the sort. Up to five removed Sample objects are pooled
 * for reuse.
 */
package app.loader;

import java.util.ArrayList;
import java.util.Collections;

import app.persistence.IndexComparator;
import helpers.ComposerHelper;
import sorting.ValueComparator;

public final class SlidingPercentile {

  public static final IndexComparator BY_INDEX_COMPARATOR = new IndexComparator(4);

  public static final ValueComparator BY_VALUE_COMPARATOR = new ValueComparator(2);

  /**
   * Counter stamped on each new sample as its index, incremented once per add.
   */
  public int nextSampleIndex;

  /**
   * Pool of up to five evicted Sample objects; recycledCount is the number of filled slots.
   */
  public final Sample[] recycledSamples;

  public int recycledCount;
  public final ArrayList<Sample> samples;
  /**
   * A value of -1 means unsorted, 1 means sorted by BY_INDEX_COMPARATOR and 0 means sorted by
   * BY_VALUE_COMPARATOR. Starting at -1 makes the first call of either method sort.
   */
  public int sortState;
  public int totalWeight;

  public static final class Sample {

    public int index;
    public int weight;

    public float value;

  }

  public SlidingPercentile() {
    this.recycledSamples = new Sample[5];
    this.samples = new ArrayList<>();
    this.sortState = -1;
  }

  /**
   * The weight is added as given. A single sample heavier than 2000 is cut to exactly 2000 once
   * all older samples are gone: adding 3000 after a 500 sample drops the 500 sample, then trims
   * the new sample from 3000 to 2000.
   */
  public final void addSample(int weight, float value) {
    Sample sample;
    int currentSortState = this.sortState;
    ArrayList<Sample> sampleList = this.samples;
    if (currentSortState != 1) {
      Collections.sort(sampleList, BY_INDEX_COMPARATOR);
      this.sortState = 1;
    }
    int recycled = this.recycledCount;
    Sample[] recycledArray = this.recycledSamples;
    // The most recently pooled sample is reused before a new one is allocated.
    if (recycled > 0) {
      int newRecycledCount = recycled - 1;
      this.recycledCount = newRecycledCount;
      sample = recycledArray[newRecycledCount];
    } else {
      sample = new Sample();
    }
    int sampleIndex = this.nextSampleIndex;
    this.nextSampleIndex = sampleIndex + 1;
    sample.index = sampleIndex;
    sample.weight = weight;
    sample.value = value;
    sampleList.add(sample);
    this.totalWeight += weight;
    // Trim the oldest samples until the total weight is back at the cap of 2000.
    while (true) {
      int total = this.totalWeight;
      if (total <= 2000) {
        return;
      }
      // Example: a total of 2300 with an oldest weight of 500 gives an excess of 300, so the
      // oldest shrinks to 200 and the total becomes 2000. If the oldest weighed 250, it would be
      // removed, leaving 2050, and the loop would trim the next sample.
      int excess = total - 2000;
      Sample oldest = sampleList.get(0);
      int oldestWeight = oldest.weight;
      if (oldestWeight <= excess) {
        this.totalWeight -= oldestWeight;
        sampleList.remove(0);
        int count = this.recycledCount;
        // When the pool is full, the removed sample is dropped rather than kept.
        if (count < 5) {
          this.recycledCount = count + 1;
          recycledArray[count] = oldest;
        }
      } else {
        oldest.weight = oldestWeight - excess;
        this.totalWeight -= excess;
      }
    }
  }

  public final float getPercentile() {
    float percentWeight;
    int currentSortState = this.sortState;
    ArrayList<Sample> sampleList = this.samples;
    int i = 0;
    if (currentSortState != 0) {
      Collections.sort(sampleList, BY_VALUE_COMPARATOR);
      this.sortState = 0;
    }
    // Example: weights 1, 2 and 1 in value order total 4, so half is 2. The cumulative weight goes
    // 1 then 3, reaching 2 at the second sample, whose value is returned.
    float halfWeight = 0.5f * this.totalWeight;
    int accumulatedWeight = 0;
    while (i < sampleList.size()) {
      Sample sample = sampleList.get(i);
      accumulatedWeight += sample.weight;
      if (accumulatedWeight >= halfWeight) {
        return sample.value;
      }
      i++;
    }
    // With no samples the loop never runs and NaN is returned; otherwise the last sample's value
    // is the fallback.
    if (sampleList.isEmpty()) {
      percentWeight = Float.NaN;
    } else {
      percentWeight = ((Sample) ComposerHelper.getFromEnd(1, sampleList)).value;
    }
    return percentWeight;
  }
}
