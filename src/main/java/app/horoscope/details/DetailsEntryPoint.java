/*
 * Injection hook that the details activity's generated component is cast to and called through.
 */
package app.horoscope.details;

import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity;

public interface DetailsEntryPoint {
    void inject(HoroscopeDetailsActivity activity);
}
