package app.dialog;

/** What an ActionDialog acts on: the screen and the dialog, set as its data before it shows. */
public interface DialogPayload {
}
