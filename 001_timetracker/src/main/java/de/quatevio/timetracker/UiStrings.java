/*
 * Keeps the text for commands, screen titles, field prefixes, confirmations and the about screen.
 * Callers read one entry with array[TimeTracker.language], as AboutForm does for its title, name,
 * text and back label.
 */
package de.quatevio.timetracker;

/*
Localized UI strings, indexed by TimeTracker.language (English, German, Spanish, Czech).
*/
final class UiStrings {
    /**
     * Every array holds exactly four entries in the order English, German, Spanish, Czech.
     * TimeTracker.language is used directly as the index, so it must stay within 0..3. A new
     * language needs an entry appended to every array at the same position.
     */
    static final String[] stopLabels = {"Stop", "Stopp", "Parar", "Stop"};

    static final String[] timerTitles = {"Timer", "Timer", "Timer", "Časovač"};

    /**
     * Prefixes such as this one end in ": " so a caller can append the value directly.
     */
    static final String[] startedLabels = {"Started: ", "Gestartet: ", "Empezado: ", "Zahájeno: "};

    static final String[] elapsedLabels = {"Elapsed: ", "Zeit: ", "Tiempo: ", "Čas: "};

    static final String[] projectInfoTitles = {"Project Info", "Projektinfo", "Info Proyecto", "Info o projektu"};

    static final String[] nameLabels = {"Name: ", "Name: ", "Nombre: ", "Název: "};

    static final String[] descriptionLabels = {"Description: ", "Beschreibung: ", "Descripción: ", "Popis: "};

    /**
     * Unlike the prefixes, this text has no trailing separator and reads as a complete value.
     */
    static final String[] calculatingTexts = {"calculating...", "rechne...", "calculando...", "počítám..."};

    static final String[] createdLabels = {"Created: ", "Angelegt: ", "Creado: ", "Vytvořeno: "};

    static final String[] totalTimeLabels = {"Total time: ", "Gesamtzeit: ", "Tiempo total: ", "Celkový čas: "};

    /**
     * The trailing newline puts the list that follows on its own line.
     */
    static final String[] timesWorkedLabels = {"Times worked:\n", "Arbeitszeiten:\n", "Tiempo trabajado:\n", "Odpracované časy:\n"};

    /**
     * Ends in a colon with no space, unlike the field prefixes.
     */
    static final String[] chooseProjectTexts = {"Choose Project:", "Projekt wählen:", "Elegir proyecto:", "Vyberte projekt:"};

    static final String[] editLabels = {"Edit", "Ändern", "Cambiar", "Upravit"};

    /**
     * Identical in all four languages and kept apart from startLabels, whose entries are
     * translated.
     */
    static final String[] startButtonLabels = {"Start", "Start", "Start", "Start"};

    static final String[] settingsLabels = {"Settings", "Einstellungen", "Preferencias", "Nastavení"};

    static final String[] startLabels = {"Start", "Starten", "Empezar", "Spustit"};

    static final String[] newLabels = {"New", "Neu", "Nuevo", "Nový"};

    /**
     * AboutForm uses this entry as the label of its Command.BACK.
     */
    static final String[] backLabels = {"Back", "Zurück", "Volver", "Zpět"};

    static final String[] saveLabels = {"Save", "Speichern", "Salvar", "Uložit"};

    static final String[] cancelLabels = {"Cancel", "Abbruch", "Cancelar", "Zrušit"};

    static final String[] deleteLabels = {"Delete", "Löschen", "Borrar", "Smazat"};

    static final String[] quitLabels = {"Quit", "Beenden", "Salir", "Konec"};

    static final String[] selectLabels = {"Select", "Wählen", "Seleccionar", "Vybrat"};

    static final String[] yesLabels = {"Yes", "Ja", "Sí", "Ano"};

    static final String[] noLabels = {"No", "Nein", "No", "Ne"};

    static final String[] errorLabels = {"Error", "Fehler", "Error", "Chyba"};

    /**
     * The multi-line initializer keeps the same four-entry language order as the one-line arrays.
     */
    static final String[] deleteConfirmTexts = {
	"Are you sure you want to delete this project and all associated times?", 
	"Sind Sie sicher, daß Sie dieses Projekt mit allen dazugehörigen Zeiten löschen wollen?", 
	"¿Seguro que quiere borrar esto proyecto con todos sus tiempos?", 
	"Opravdu chcete smazat tento projekt se všemi jeho časy?"
    };

    static final String[] deleteProjectTitles = {"Delete Project", "Projekt löschen", "Borrar Proyecto", "Smazat projekt"};

    /**
     * AboutForm uses this as its form title; the German and Spanish entries read as "version"
     * rather than "about".
     */
    static final String[] aboutLabels = {"About", "Version", "Versión", "O programu"};

    /**
     * AboutForm places this name on the first text line, followed by a space and
     * TimeTracker.VERSION.
     */
    static final String[] appNames = {"TimeTracker", "TimeTracker", "TimeTracker", "TimeTracker"};

    /**
     * Each entry uses embedded \n breaks for layout, and AboutForm shows it two line breaks below
     * the name line.
     */
    static final String[] aboutTexts = {
	"© 2003 Sample Author, Example Software\n\nContact us for custom modifications and midlet development:\ninfo@vendor.example\nhttp://www.vendor.example", 
	"© 2003 Sample Author, Example Software\n\nAn Anpassungen oder Auftragsentwicklungen interessiert? Kontaktieren Sie uns:\ninfo@vendor.example\nhttp://www.vendor.example", 
	"© 2003 Sample Author, Example Software\n\nContáctenos para adaptaciones personalizadas y desarrollo de software:\ninfo@vendor.example\nhttp://www.vendor.example", 
	"© 2003 Sample Author, Example Software\n\nKontaktujte nás kvůli úpravám na míru a vývoji midletů:\ninfo@vendor.example\nhttp://www.vendor.example"
    };
}
