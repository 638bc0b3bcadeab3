package de.quatevio.timetracker;

/*
Localized UI strings, indexed by TimeTracker.language (English, German, Spanish).
*/
final class UiStrings {
    /**
     * Every array holds exactly three entries in the order English, German, Spanish.
     * TimeTracker.language is used directly as the index, so it must stay within 0..2. A new
     * language needs an entry appended to every array at the same position.
     */
    static final String[] stopLabels = {"Stop", "Stopp", "Parar"};

    static final String[] timerTitles = {"Timer", "Timer", "Timer"};

    /**
     * Labels ending in ": " are prefixes, and the value is appended right after them.
     */
    static final String[] startedLabels = {"Started: ", "Gestartet: ", "Empezado: "};

    static final String[] elapsedLabels = {"Elapsed: ", "Zeit: ", "Tiempo: "};

    static final String[] projectInfoTitles = {"Project Info", "Projektinfo", "Info Proyecto"};

    static final String[] nameLabels = {"Name: ", "Name: ", "Nombre: "};

    static final String[] descriptionLabels = {"Description: ", "Beschreibung: ", "Descripción: "};

    static final String[] calculatingTexts = {"calculating...", "rechne...", "calculando..."};

    static final String[] createdLabels = {"Created: ", "Angelegt: ", "Creado: "};

    static final String[] totalTimeLabels = {"Total time: ", "Gesamtzeit: ", "Tiempo total: "};

    /**
     * The trailing newline belongs to the label, so the list of times starts on its own line.
     */
    static final String[] timesWorkedLabels = {"Times worked:\n", "Arbeitszeiten:\n", "Tiempo trabajado:\n"};

    static final String[] chooseProjectTexts = {"Choose Project:", "Projekt wählen:", "Elegir proyecto:"};

    static final String[] editLabels = {"Edit", "Ändern", "Cambiar"};

    static final String[] startButtonLabels = {"Start", "Start", "Start"};

    static final String[] settingsLabels = {"Settings", "Einstellungen", "Preferencias"};

    static final String[] startLabels = {"Start", "Starten", "Empezar"};

    static final String[] newLabels = {"New", "Neu", "Nuevo"};

    static final String[] backLabels = {"Back", "Zurück", "Volver"};

    static final String[] saveLabels = {"Save", "Speichern", "Salvar"};

    static final String[] cancelLabels = {"Cancel", "Abbruch", "Cancelar"};

    static final String[] deleteLabels = {"Delete", "Löschen", "Borrar"};

    static final String[] quitLabels = {"Quit", "Beenden", "Salir"};

    static final String[] selectLabels = {"Select", "Wählen", "Seleccionar"};

    static final String[] yesLabels = {"Yes", "Ja", "Sí"};

    static final String[] noLabels = {"No", "Nein", "No"};

    static final String[] errorLabels = {"Error", "Fehler", "Error"};

    static final String[] deleteConfirmTexts = {
	"Are you sure you want to delete this project and all associated times?", 
	"Sind Sie sicher, daß Sie dieses Projekt mit allen dazugehörigen Zeiten löschen wollen?", 
	"¿Seguro que quiere borrar esto proyecto con todos sus tiempos?"
    };

    static final String[] deleteProjectTitles = {"Delete Project", "Projekt löschen", "Borrar Proyecto"};

    static final String[] aboutLabels = {"About", "Version", "Versión"};

    static final String[] appNames = {"TimeTracker", "TimeTracker", "TimeTracker"};

    /**
     * These texts carry their own "\n" line breaks because the about form shows them in a single
     * StringItem.
     */
    static final String[] aboutTexts = {
	"© 2003 Sample Author, Example Software\n\nContact us for custom modifications and midlet development:\ninfo@vendor.example\nhttp://www.vendor.example", 
	"© 2003 Sample Author, Example Software\n\nAn Anpassungen oder Auftragsentwicklungen interessiert? Kontaktieren Sie uns:\ninfo@vendor.example\nhttp://www.vendor.example", 
	"© 2003 Sample Author, Example Software\n\nContáctenos para adaptaciones personalizadas y desarrollo de software:\ninfo@vendor.example\nhttp://www.vendor.example"
    };
}
