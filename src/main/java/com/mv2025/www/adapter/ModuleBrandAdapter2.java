/*
 * Lets the user type comma-separated brand names for each module row. The adapter turns the text
 * into that module's brand list on every edit and reports the row's position to a listener. Typed
 * text is kept in brandTextMap, keyed by module object, so a recycled row shows the right text
 * when it is bound again. bindBrandItem detaches the holder's previous TextWatcher before setting
 * text and attaches a new one afterwards. The listener must be set before any edit.
 */
package com.mv2025.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mv2025.www.R;
import com.mv2025.www.model.BrandBean;
import com.mv2025.www.model.ModuleBrandBean;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ModuleBrandAdapter2 extends RecyclerView.Adapter{
    private Context context;
    public OnPositionChangedListener listener;
    private List<ModuleBrandBean> moduleBrandList;
    /**
     * IdentityHashMap compares keys by reference, not by equals, so two modules with equal fields
     * keep separate text. Entries are only added or overwritten here, never removed.
     */
    private final Map<ModuleBrandBean, String> brandTextMap = new IdentityHashMap<>();


    public ModuleBrandAdapter2(Context context, List<ModuleBrandBean> moduleBrandList){
        this.context=context;
        this.moduleBrandList = moduleBrandList;
    }
    /**
     * Inflates against the parent without attaching it, so the root layout parameters apply while
     * RecyclerView adds the view.
     */
    public ModuleBrandViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_brand, parent, false);
        return new ModuleBrandViewHolder(view);
    }
    public void setListener(OnPositionChangedListener listener){
        this.listener=listener;
    }
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
    public void bindBrandItem(final ModuleBrandViewHolder holder, final int position) {
        final ModuleBrandBean moduleBrand=moduleBrandList.get(position);
        // A new list is made for each bind. The watcher clears and refills it, and it is the same
        // instance given to the module, so the module's brand list follows the text.
        final List<BrandBean> brandlist=new ArrayList<>();

        holder.moduleNameView.setText(moduleBrand.getModule_name());
        // Color.parseColor throws IllegalArgumentException when module_color is not a color string
        // it accepts, such as "#RRGGBB".
        holder.colorView.setBackgroundColor(Color.parseColor(moduleBrand.getModule_color()));
        // Removing the old watcher first stops the setText below from running it, which would
        // otherwise overwrite the previous module's text and brand list.
        if (holder.brandWatcher != null) {
            holder.brandNameInput.removeTextChangedListener(holder.brandWatcher);
        }
        String typedText = brandTextMap.get(moduleBrand);
        // A module nobody has typed into yet shows empty text.
        holder.brandNameInput.setText(typedText != null ? typedText : "");
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = holder.brandNameInput.getText().toString();//获取EditText里面的内容
                // Stores the raw text before commas are normalized, so a rebind restores exactly
                // what was typed.
                brandTextMap.put(moduleBrand, content);
                if (content.contains("，")) {
                    content = content.replace("，", ",");//将中文逗号换成英文逗号
                }
                // For example, "A， B,,C " becomes "A, B,,C " and splits into "A", " B", "" and "C
                // ". The blank part is skipped, but kept names are not trimmed, so the brands are
                // "A", " B" and "C ".
                String[] names = content.split(",");

                brandlist.clear();
                for (int i = 0; i < names.length; i++) {
                    if (!names[i].trim().equals("")) {
                        BrandBean brand = new BrandBean();
                        brand.setBrand_name(names[i]);
                        brand.setSelect(true);
                        brandlist.add(brand);
                    }
                }
                // Each edit hands the module the same list instance.
                moduleBrand.setBrand_list(brandlist);
                // Fires after every change, including edits that leave the brand list empty.
                listener.onPositionChanged(position);
            }
        };
        holder.brandNameInput.addTextChangedListener(watcher);
        // Kept on the holder so that the next bind of this holder can remove it.
        holder.brandWatcher = watcher;

    }
    /**
     * Holds the row's views and the watcher currently attached to its input field.
     */
    public class ModuleBrandViewHolder extends RecyclerView.ViewHolder{
        ImageView colorView;
        TextView moduleNameView;
        EditText brandNameInput;
        TextWatcher brandWatcher;

        public ModuleBrandViewHolder(View itemView) {
            super(itemView);
            colorView=itemView.findViewById(R.id.iv_color);
            moduleNameView=itemView.findViewById(R.id.tv_module_name);
            brandNameInput=itemView.findViewById(R.id.et_brand_name);

        }
    }
    /**
     * Reads the size on every call, so the count follows the caller's list.
     */
    @Override
    public int getItemCount() {
        return moduleBrandList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBrandItem((ModuleBrandViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent,viewType);
    }
}
