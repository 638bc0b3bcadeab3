/*
 * Holds every user-visible string as a three-entry array indexed by TimeTracker.language: 0 for
 * English, 1 for German, 2 for Spanish. Screens and dialogs read the entry for the current
 * language when they build their labels and commands.
 */
package de.quatevio.timetracker;

/**
 * Every array must keep the same language order and length. Adding a language means appending one
 * entry to each array; otherwise lookups with the new index throw ArrayIndexOutOfBoundsException.
 */
final class TextBits
{
	// Timer Screen
	static final String[] ti_stop = {"Stop","Stopp","Parar"};
	/**
	 * The same word in all languages, but it still needs three entries because every lookup
	 * indexes by language.
	 */
	static final String[] ti_title = {"Timer","Timer","Timer"};
	static final String[] ti_started = {"Started: ","Gestartet: ","Empezado: "};
	static final String[] ti_elapsed = {"Elapsed: ","Zeit: ","Tiempo: "};
	
	// Project Edit Screen
	static final String[] ep_title = {"Project Info","Projektinfo","Info Proyecto"};
	static final String[] ep_name = {"Name: ","Name: ","Nombre: "};
	static final String[] ep_description = {"Description: ","Beschreibung: ","Descripción: "};

	// Show Project Screen
	static final String[] sp_timecalc = {"calculating...","rechne...","calculando..."};
	static final String[] sp_created = {"Created: ","Angelegt: ","Creado: "};
	static final String[] sp_time = {"Total time: ","Gesamtzeit: ","Tiempo total: "};
	/**
	 * Ends in a newline, so any text appended to it starts on the next line.
	 */
	static final String[] sp_worked = {"Times worked:\n","Arbeitszeiten:\n","Tiempo trabajado:\n"};

	// Main Screen
	static final String[] mm_title = {"Choose Project:","Projekt wählen:","Elegir proyecto:"};
	static final String[] mm_reset = {"Reset project time","Projektzeit löschen","Borrar contador"};
	
	// Project Menu
	static final String[] pr_edit = {"Edit","Ändern","Cambiar"};
	static final String[] pr_start = {"Start","Start","Start"};

	// Settings Screen
	static final String[] sm_title = {"Settings","Einstellungen","Preferencias"};

	// Global Commands
	static final String[] global_start = {"Start","Starten","Empezar"};
	static final String[] global_new = {"New","Neu","Nuevo"};
	static final String[] global_back = {"Back","Zurück","Volver"};
	static final String[] global_save = {"Save","Speichern","Salvar"};
	static final String[] global_cancel = {"Cancel","Abbruch","Cancelar"};
	static final String[] global_delete = {"Delete","Löschen","Borrar"};
	static final String[] global_quit = {"Quit","Beenden","Salir"};
	static final String[] global_select = {"Select","Wählen","Seleccionar"};
	static final String[] global_yes = {"Yes","Ja","Sí"};
	/**
	 * English and Spanish share the word, yet each slot is still looked up separately by index.
	 */
	static final String[] global_no = {"No","Nein","No"};
	static final String[] global_error = {"Error","Fehler","Error"};

	// Confirmation dialogs
	static final String[] confirm_deleteproject = {"Are you sure you want to delete this project and all associated hours?","Sind Sie sicher, dass Sie dieses Projekt mit allen dazugehörigen Zeiten löschen wollen?","¿Seguro que quiere borrar esto proyecto con todos sus horas?"};
	static final String[] confirm_deleteprojecttitle = {"Delete Project","Projekt löschen","Borrar Proyecto"};
	static final String[] confirm_resetproject = {"Are you sure you want to delete this project's hours?","Sind Sie sicher, dass Sie die Stunden dieses Projektes löschen wollen?","¿Seguro que quiere borrar las horas de este proyecto?"};
	static final String[] confirm_resetprojecttitle = {"Reset hours","Stunden löschen","Borrar horas"};

	// About
	static final String[] about_title = {"About","Version","Versión"};
	/**
	 * UIAbout follows this with a space and TimeTracker.VERSION.
	 */
	static final String[] about_text1 = {"TimeTracker","TimeTracker","TimeTracker"};
	static final String[] about_text2 = {"© 2003-2008 Alex Sample, SampleSoft\n\nContact us for custom modifications and midlet development:\nsoftware@samplesoft.example\nhttp://www.samplesoft.example","© 2003-2008 Alex Sample, SampleSoft\n\nAn Anpassungen oder Auftragsentwicklungen interessiert? Kontaktieren Sie uns:\nsoftware@samplesoft.example\nhttp://www.samplesoft.example","© 2003-2008 Alex Sample, SampleSoft\n\nContáctenos para adaptaciones personalizadas y desarrollo de software:\nsoftware@samplesoft.example\nhttp://www.samplesoft.example"};
}
