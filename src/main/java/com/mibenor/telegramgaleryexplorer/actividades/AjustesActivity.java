/*
 * Lets the user review and change the four destination directories (video, photo, music, other)
 * passed in by the caller, and returns them on OK or nothing on cancel. Each Dir button gets a
 * listener that resets the shared selectedDir field and opens a picker. The picker's callback
 * writes the chosen path into the matching text view, and the OK listener reads the four text
 * views back into the result intent.
 */
package com.mibenor.telegramgaleryexplorer.actividades;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;

import com.mibenor.telegramgaleryexplorer.R;

public class AjustesActivity extends Activity {

    /**
     * Handed to each directory picker as its context.
     */
    final Context context = this;
    /**
     * Shared by all four button and callback pairs: each click listener clears it, and each
     * callback stores the picked path here.
     */
    String selectedDir = "";
	/**
	 * Passed to every picker through setRecursive.
	 */
	boolean recursive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajustes);

        Button botonDirVideo = (Button) findViewById(R.id.btnDirVideo);
        TextView dirVideo = (TextView) findViewById(R.id.txtDirVideo);
        Button botonDirFoto = (Button) findViewById(R.id.btnDirFoto);
        TextView dirFoto = (TextView) findViewById(R.id.txtDirFoto);
        Button botonDirMusica = (Button) findViewById(R.id.btnDirMusica);
        TextView dirMusica = (TextView) findViewById(R.id.txtDirMusica);
        Button botonDirOtros = (Button) findViewById(R.id.btnDirOtros);
        TextView dirOtros = (TextView) findViewById(R.id.txtDirOtros);

        Button botonCancelar = (Button) findViewById(R.id.btnCancelSet);
        Button botonOK = (Button) findViewById(R.id.btnOkSet);

        botonDirVideo.setOnClickListener(new VideoDirClickListener(this, dirVideo));
        botonDirFoto.setOnClickListener(new PhotoDirClickListener(this, dirFoto));
        botonDirMusica.setOnClickListener(new MusicDirClickListener(this, dirMusica));
        botonDirOtros.setOnClickListener(new OtherDirClickListener(this, dirOtros));
        botonCancelar.setOnClickListener(new CancelSettingsClickListener(this));
        botonOK.setOnClickListener(new SaveSettingsClickListener(this, dirVideo, dirFoto, dirMusica, dirOtros));

        // The starting intent must carry these four extras; SaveSettingsClickListener returns them
        // under the same keys.
        Bundle extras = getIntent().getExtras();
        dirVideo.setText(extras.getString("dirVideo"));
        dirFoto.setText(extras.getString("dirFoto"));
        dirMusica.setText(extras.getString("dirMusica"));
        dirOtros.setText(extras.getString("dirOtros"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
