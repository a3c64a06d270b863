/*
 * Formats a millisecond count as readable text, starting at the largest nonzero unit from days
 * down to seconds and leaving out larger units that are zero; tenths of a second appear only when
 * the total is under a minute.
 */
package net.priralia.android.ui;

public class Duration {
  private long   mMillis;
  
  public Duration(long millis) {
    mMillis = millis;    
  }
  
  @Override
  public String toString() {
    int tenthSeconds = (int) (mMillis / 100) % 10;
    int seconds = (int) (mMillis / 1000) % 60;
    int minutes = (int) ((mMillis / (60 * 1000)) % 60);
    int hours   = (int) ((mMillis / (60 * 60 * 1000)) % 24);
    int days = (int) (mMillis / (24 * 60 * 60 * 1000));

    StringBuffer sbuf = new StringBuffer();
    // For 3,723,400 ms, hours is 1, minutes 2, seconds 3 and tenths 4, so the hours branch gives
    // "1 hr, 2 min, 3 sec".
    if (days != 0) {
      sbuf.append(days + " days, ");
      sbuf.append(hours + " hr, ");
      sbuf.append(minutes + " min, ");
      sbuf.append(seconds + " sec");
    } else if (hours != 0) {
      sbuf.append(hours + " hr, ");
      sbuf.append(minutes + " min, ");
      sbuf.append(seconds + " sec");
    } else if (minutes != 0) {
      sbuf.append(minutes + " min, ");
      sbuf.append(seconds + " sec");
    } else if (seconds != 0) {
      sbuf.append(seconds + "." + tenthSeconds + " sec");
    } else {
      sbuf.append("0." + tenthSeconds + " sec");
    }
    return sbuf.toString();
  }
}
