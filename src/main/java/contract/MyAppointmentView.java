package contract;

/** What the appointment list hears from MyAppointmentPresenter. */
public interface MyAppointmentView {
    void onFail(String msg);

    /** The user's appointments, a List of MyAppointmentEntity. */
    void onSucc(Object o);

    /** A cancel or reserve-again was refused. */
    void onRefreshError(String msg);

    /** A cancel or reserve-again went through; the list is reloaded. */
    void onRefreshComplete();
}
