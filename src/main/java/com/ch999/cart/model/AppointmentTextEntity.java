package com.ch999.cart.model;

import java.util.ArrayList;
import java.util.List;

/** The reservation screen's prompt and its lines of tips. */
public class AppointmentTextEntity {
    private String prompt;
    private List<String> appointment = new ArrayList<>();

    public String getPrompt() {
        return prompt;
    }

    public List<String> getAppointment() {
        return appointment;
    }
}
