/*
 * Carries one FlightNum row in memory as seven nullable strings. DictFlightNumDao writes and reads
 * them in the order FlightId, FlightName, FlightTime, FlightRoute, Harbor, Airline, AirlineId. The
 * DAO's readEntity builds new objects through the full constructor, and its in-place readEntity
 * fills an existing object through the setters.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;

public class DictFlightNum implements Serializable {

    /**
     * Fixed so serialized instances stay readable after fields are added, since Java then does not
     * compute its own hash of the class shape.
     */
    private static final long serialVersionUID = 8940196742313994740L;

    private String FlightId;

    private String FlightName;

    private String FlightTime;

    private String FlightRoute;

    private String Harbor;

    private String Airline;

    private String AirlineId;


    /**
     * Argument order must match column order, because readEntity passes columns 0 to 6 by
     * position. Swapping two String parameters would not cause a compile error.
     */
    public DictFlightNum(String FlightId, String FlightName, String FlightTime,
            String FlightRoute, String Harbor, String Airline, String AirlineId) {
        this.FlightId = FlightId;
        this.FlightName = FlightName;
        this.FlightTime = FlightTime;
        this.FlightRoute = FlightRoute;
        this.Harbor = Harbor;
        this.Airline = Airline;
        this.AirlineId = AirlineId;
    }

    public DictFlightNum() {
    }


    public String getAirline() {
        return Airline;
    }

    public String getAirlineId() {
        return AirlineId;
    }

    public String getFlightId() {
        return FlightId;
    }

    public String getFlightName() {
        return FlightName;
    }

    public String getFlightRoute() {
        return FlightRoute;
    }

    public String getFlightTime() {
        return FlightTime;
    }

    public String getHarbor() {
        return Harbor;
    }

    public void setAirline(String airline) {
        Airline = airline;
    }

    public void setAirlineId(String airlineId) {
        AirlineId = airlineId;
    }

    public void setFlightId(String flightId) {
        FlightId = flightId;
    }

    public void setFlightName(String flightName) {
        FlightName = flightName;
    }

    public void setFlightRoute(String flightRoute) {
        FlightRoute = flightRoute;
    }

    public void setFlightTime(String flightTime) {
        FlightTime = flightTime;
    }

    public void setHarbor(String harbor) {
        Harbor = harbor;
    }
}
