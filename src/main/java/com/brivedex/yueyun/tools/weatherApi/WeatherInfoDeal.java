/*
 * Requests the same current-weather data as WeatherInfo, but over a plain URL stream on a new
 * thread. It stores only the raw response in WeatherInfo.weatherjson and prints it, so none of the
 * parsed weather fields are updated.
 */
package com.brivedex.yueyun.tools.weatherApi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

public class WeatherInfoDeal {

    public static void linkgetresponce(final String local){

     new Thread(){
        @Override
        public void run() {
            try {
                // The location is URL-encoded as UTF-8 so non-ASCII city names survive in the
                // query string; the other parameters are fixed in the string.
                URL url1 = new URL("https://api.thinkpage.cn/v3/weather/now.json?key=YOUR_THINKPAGE_API_KEY&location=" + URLEncoder.encode(local, "UTF-8") + "&language=zh-Hans&unit=c");
                InputStream inputStream = url1.openStream();
                StringBuffer stringBuffer = new StringBuffer();
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
                    String line = null;
                    while ((line = bufferedReader.readLine()) != null){
                        stringBuffer.append(line);
                    }
                    bufferedReader.close();
                } finally {
                    inputStream.close();
                }
                WeatherInfo.weatherjson = stringBuffer.toString();
                System.out.println("____________________");
                System.out.print(WeatherInfo.weatherjson);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }.start();

    }


}
