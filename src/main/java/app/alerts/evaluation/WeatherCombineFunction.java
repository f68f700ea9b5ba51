/*
 * Suspend lambda used as a three-input combiner, where kind selects both the inputs it expects and
 * the value it builds. Kind 0 takes a list, a map and a list and returns StateInputs. Any other
 * kind takes a WeatherForecast, Minutely15Data and CurrentWeather and returns WeatherInputs.
 * invoke copies the arguments onto a fresh instance of the matching kind and runs invokeSuspend
 * straight away, which casts them back and constructs the result directly.
 */
package app.alerts.evaluation;

import app.ui.lambda.Callback4;
import app.weather.event.Minutely15Data;
import com.alvenix.helio.domain.models.CurrentWeather;
import com.alvenix.helio.domain.models.WeatherForecast;
import java.util.List;
import java.util.Map;

public final class WeatherCombineFunction extends y5.i implements Callback4 {
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public final int kind;

    /**
     * i is the arity handed to the superclass, and i2 becomes kind; kind is fixed for the
     * instance's life.
     */
    public WeatherCombineFunction(int i, int i2, w5.d_2 continuation) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        w5.d_2 continuation;
        switch (kind) {
            case 0:
                continuation = (w5.d_2) fourth;
                WeatherCombineFunction weatherCombineFunction = new WeatherCombineFunction(4, 0, continuation);
                weatherCombineFunction.firstValue = (List) first;
                // The map is stored in thirdValue and the second list in secondValue, and
                // invokeSuspend reads them from the same fields. So for arguments (a, m, b),
                // StateInputs receives a, m, b in argument order.
                weatherCombineFunction.thirdValue = (Map) second;
                weatherCombineFunction.secondValue = (List) third;
                return weatherCombineFunction.invokeSuspend(s5.r_2.a);
            default:
                continuation = (w5.d_2) fourth;
                // Any kind other than 0 is normalised to 1 on the fresh instance.
                WeatherCombineFunction weatherCombineFunction2 = new WeatherCombineFunction(4, 1, continuation);
                weatherCombineFunction2.firstValue = (WeatherForecast) first;
                weatherCombineFunction2.secondValue = (Minutely15Data) second;
                weatherCombineFunction2.thirdValue = (CurrentWeather) third;
                return weatherCombineFunction2.invokeSuspend(s5.r_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0:
                List list = (List) this.firstValue;
                Map map = (Map) this.thirdValue;
                List list2 = (List) this.secondValue;
                x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
                o1.b_2.D(obj);
                return new StateInputs(list, map, list2);
            default:
                WeatherForecast weatherForecast = (WeatherForecast) this.firstValue;
                Minutely15Data minutely15Data = (Minutely15Data) this.secondValue;
                CurrentWeather currentWeather = (CurrentWeather) this.thirdValue;
                x5.a_2 coroutineSingletons2 = x5.a_2.COROUTINE_SUSPENDED;
                o1.b_2.D(obj);
                // WeatherInputs takes forecast, minutely, then current, the order the values
                // arrived.
                return new WeatherInputs(weatherForecast, minutely15Data, currentWeather);
        }
    }
}
