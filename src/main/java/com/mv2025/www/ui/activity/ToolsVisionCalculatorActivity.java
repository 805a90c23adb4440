/*
 * Runs three independent machine-vision calculators on one screen and recomputes a result whenever
 * one of its inputs changes. Text watchers on eight input fields call three update methods: the
 * first three fields feed exposure time, the next two feed row frequency, and the last three feed
 * bandwidth. Each update method re-reads all of its inputs from the views and checks them with
 * isNumber. It then writes a blank, a "0" or the computed figure into its result view. The view
 * fields must be bound before initListener runs, because the watchers are attached to them.
 */
package com.mv2025.www.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mv2025.www.R;
import com.mv2025.www.presenter.BasePresenter;
import com.mv2025.www.presenter.CartPresenter;
import com.mv2025.www.ui.BaseActivity;
import com.mv2025.www.utils.NumberUtils;

public class ToolsVisionCalculatorActivity extends BaseActivity
{
    @BindView(R.id.et_visual)
    EditText et_visual;

    @BindView(R.id.et_pixel)
    EditText et_pixel;

    @BindView(R.id.et_speed)
    EditText et_speed;

    @BindView(R.id.tv_exposure_time)
    TextView tv_exposure_time;

    @BindView(R.id.et_speed2)
    EditText et_speed2;

    @BindView(R.id.et_accuracy)
    EditText et_accuracy;

    @BindView(R.id.tv_row_frequency)
    TextView tv_row_frequency;

    @BindView(R.id.et_lateral_resolution)
    EditText et_lateral_resolution;

    @BindView(R.id.et_axial_resolution)
    EditText et_axial_resolution;

    @BindView(R.id.et_frame)
    EditText et_frame;

    @BindView(R.id.tv_bandwidth)
    TextView tv_bandwidth;

    /**
     * These hold the last computed results. Each is overwritten only when its formula is actually
     * evaluated, so it keeps its previous value while the display shows a blank or "0".
     */
    private double exposureTime;
    private double rowFrequency;
    private double bandwidth;

    /**
     * Attaches a watcher to each input in which only onTextChanged does work. Every keystroke,
     * paste or deletion therefore re-runs the matching update method, and the field already holds
     * its new text when the method reads it.
     */
    private void initListener()
    {
        et_visual.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Exposure time depends on all three fields of the first group, so a change to any
                // one of them recomputes it from scratch.
                updateExposureTime();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        et_pixel.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updateExposureTime();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        et_speed.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updateExposureTime();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        et_speed2.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Row frequency depends only on the two fields of the second group, so edits here
                // leave the other two results untouched.
                updateRowFrequency();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        et_accuracy.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updateRowFrequency();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        et_lateral_resolution.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updateBandwidth();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        et_axial_resolution.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updateBandwidth();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        et_frame.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                updateBandwidth();
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

    }

    /**
     * Reports whether Double.parseDouble accepts the text. Empty text, "." and "-" fail.
     * Surrounding whitespace is trimmed, and forms such as "NaN", "Infinity" or "1d" pass. The
     * caller parses the text again, so this check only guards against the exception.
     */
    private boolean isNumber(String text)
    {
        try
        {
            Double.parseDouble(text);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * Shows blank until all three inputs are valid doubles. Empty text or partial text (for
     * example a lone "." or "-") also shows blank.
     */
    private void updateExposureTime()
    {
        if (!isNumber(et_visual.getText().toString()) ||
                !isNumber(et_pixel.getText().toString())
                || !isNumber(et_speed.getText().toString()))
        {
            tv_exposure_time.setText("");
        }
        else
        {
            double visualDistance = Double.parseDouble(et_visual.getText().toString());
            // A zero distance shows "0" before the other two values are checked, so it wins even
            // when the pixel size or speed is also zero.
            if (visualDistance == 0)
            {
                tv_exposure_time.setText("0");
            }
            else
            {
                double pixelSize = Double.parseDouble(et_pixel.getText().toString());
                // A zero pixel size or zero speed would make the divisor zero and produce Infinity
                // or NaN, so the result is left blank instead. A value of -0.0 also equals 0 here.
                if (pixelSize == 0)
                {
                    tv_exposure_time.setText("");
                }
                else
                {
                    double imageSpeed = Double.parseDouble(et_speed.getText().toString());

                    if (imageSpeed == 0)
                    {
                        tv_exposure_time.setText("");
                    }
                    else
                    {
                        // For example, distance 10, pixel size 2 and speed 5 give 10 / (2 * 5) =
                        // 1.0 before NumberUtils.roundDouble and the "0.00000" pattern are
                        // applied. Negative inputs pass every check and yield a negative figure.
                        exposureTime = NumberUtils.roundDouble(5, 4, visualDistance / (pixelSize * imageSpeed));
                        tv_exposure_time.setText("" + NumberUtils.formatNumber("0.00000", exposureTime));
                    }
                }
            }
        }
    }

    /**
     * Either field not parsing blanks the result, and zero speed shows "0". Zero precision blanks
     * the result, which avoids dividing by zero.
     */
    private void updateRowFrequency()
    {
        if (!isNumber(et_speed2.getText().toString()) ||
                !isNumber(et_accuracy.getText().toString()))
        {
            tv_row_frequency.setText("");
        }
        else
        {
            double speed = Double.parseDouble(et_speed2.getText().toString());
            if (speed == 0)
            {
                tv_row_frequency.setText("0");
            }
            else
            {
                double precision = Double.parseDouble(et_accuracy.getText().toString());
                if (precision == 0)
                {
                    tv_row_frequency.setText("");
                }
                else
                {
                    // For example, speed 500 and precision 0.1 give 500 / (0.1 * 1000) = 5.0
                    // before rounding. The value is displayed through string concatenation, so it
                    // appears in Double.toString form, such as "5.0", not in a fixed pattern.
                    rowFrequency = NumberUtils.roundDouble(2, 4, speed / (precision * 1000.0));
                    tv_row_frequency.setText(rowFrequency + "");
                }
            }
        }
    }

    /**
     * Unlike the other two results, a zero in any of the three inputs shows "0". The formula
     * divides only by a constant, so zero inputs cannot cause a division by zero.
     */
    private void updateBandwidth()
    {
        if (!isNumber(et_lateral_resolution.getText().toString()) ||
                !isNumber(et_axial_resolution.getText().toString()) ||
                !isNumber(et_frame.getText().toString()))
        {
            tv_bandwidth.setText("");
        }
        else
        {
            double lateralResolution = Double.parseDouble(et_lateral_resolution.getText().toString());

            if (lateralResolution == 0)
            {
                tv_bandwidth.setText("0");
            }
            else
            {
                double axialResolution = Double.parseDouble(et_axial_resolution.getText().toString());
                if (axialResolution == 0)
                {
                    tv_bandwidth.setText("0");
                }
                else
                {
                    double frameNum = Double.parseDouble(et_frame.getText().toString());
                    if (frameNum == 0)
                    {
                        tv_bandwidth.setText("0");
                    }
                    else
                    {
                        // For example, 1024 by 1024 at 30 frames gives 1024 * 1024 * 30 / 1024000
                        // = 30.72 before rounding. The product is computed in double, so large
                        // inputs lose precision rather than wrapping around as integers would.
                        bandwidth = NumberUtils.roundDouble(1, 4, lateralResolution * axialResolution * frameNum / 1024000.0);
                        tv_bandwidth.setText(bandwidth + "");
                    }
                }
            }
        }
    }

    /**
     * Assigns a CartPresenter to the inherited mPresenter and returns it. No code in this class
     * calls the presenter.
     */
    @Override
    protected BasePresenter createPresenter()
    {
        mPresenter = new CartPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_vision_calculator);
        // Binding fills the view fields from the inflated layout. It must come after
        // setContentView and before initListener, which dereferences those fields.
        ButterKnife.bind(this);
        initListener();
    }
}
