/*
 * Turns two parallel string arrays into list rows built from the fila_lista_categorias layout.
 * Each row puts the title and subtitle at the same index into its two text views, beside one fixed
 * icon. The row count comes from the titles array alone, so the subtitles array must be at least
 * as long.
 */
package raldanix.cursodeshopify.cursodedropshipping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class AdaptadorListaCategoria extends BaseAdapter {
    Context context;
    String[] titulos;
    String[] subtitulos;
    int[] imagenes;
    private LayoutInflater inflater;

    AdaptadorListaCategoria(Context context, String[] titulos, String[] subtitulos) {
        this.context = context;
        this.titulos = titulos;
        this.subtitulos = subtitulos;
        this.imagenes = imagenes;
    }

    @Override
    public int getCount() {
        return titulos.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // The inflater is looked up on the first row request and cached for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row passed in by the list is reused, and a new one is inflated only when none
        // is given.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.fila_lista_categorias, null);
        ImageView imagen = convertView.findViewById(R.id.imagen);
        TextView titulo = convertView.findViewById(R.id.titulo);
        TextView subtitulo = convertView.findViewById(R.id.subtitulo);

        // The icon is the same resource for every position.
        imagen.setImageResource(R.mipmap.shopify1_icon);
        titulo.setText(titulos[position]);
        subtitulo.setText(subtitulos[position]);
        return convertView;
    }
}
