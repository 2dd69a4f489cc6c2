/*
 * Describes one flight by FlightNumber, Time and Type strings plus a list of Airport strings.
 */
package com.brilezo.nmgairport.entity;

import java.util.List;

public class FlightInfo {
    private String FlightNumber; 

    private String Time;

    private String Type;

    /**
     * The list is stored and returned by reference, so changes to the list passed to setAirport or
     * returned by getAirport show up here; it is null until set.
     */
    private List<String> Airport;

    public List<String> getAirport() {
        return Airport;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public String getTime() {
        return Time;
    }

    public String getType() {
        return Type;
    }

    public void setAirport(List<String> airport) {
        Airport = airport;
    }

    public void setFlightNumber(String flightNumber) {
        FlightNumber = flightNumber;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setType(String type) {
        Type = type;
    }
}
