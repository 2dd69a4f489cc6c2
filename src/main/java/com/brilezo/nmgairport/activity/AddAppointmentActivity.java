/*
 * Lets a user create or edit an airport service appointment: a form of flight, customer, contact,
 * guest and vehicle fields that is validated and sent to the server in one save request. initView
 * sets up the title and the first guest row. initData then either prefills every field from an
 * Appointment passed in the intent or leaves them blank, and attaches the click listeners.
 * Dictionary picks are requested through DictionaryUtils; results arriving in onActivityResult
 * write each display name into a view's text and its id into the same view's tag. saveAppointment
 * reads those texts and tags back, builds the Appointment and, on success, broadcasts a change
 * action and closes.
 */
package com.brilezo.nmgairport.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.b.a.d.e;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.databinding.OrderAddBinding;
import com.brilezo.nmgairport.entity.Appointment;
import com.brilezo.nmgairport.entity.DictArea;
import com.brilezo.nmgairport.entity.DictAuthor;
import com.brilezo.nmgairport.entity.DictCompany;
import com.brilezo.nmgairport.entity.DictFlightNum;
import com.brilezo.nmgairport.entity.Dictionary;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.ZkInfo;
import com.brilezo.nmgairport.utils.DictionaryUtils;
import com.brilezo.nmgairport.widget.CalendarPickerPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.AppUtils;
import app.baseandroid.common.utils.CollectionUtils;
import app.baseandroid.common.utils.DateUtils;
import app.baseandroid.common.utils.StringUtils;

/**
 * All picker fields, add buttons and the save button go through the single onClick switch. Guest
 * and car rows are tracked both as children of their LinearLayouts and in parallel lists.
 */
public class AddAppointmentActivity extends BaseActivity<OrderAddBinding> implements View.OnClickListener {

    /**
     * Broadcast through broadcastActions after a successful save, so receivers registered for this
     * action can react to the change.
     */
    public static String APPOINTMENT_CHANGED_ACTION = "com.brilezo.nmgairport.ACTION_APPOINTMENT_CHANGED";

    /**
     * Guest row views in screen order. Index 0 is the row whose top margin is forced to 0. The
     * list must stay in step with lytAddGuest's children, so both are updated together on add and
     * delete.
     */
    private List<View> guestViews = new ArrayList<>();
    /**
     * Car row views in screen order, kept in step with lytAddCar's children; addCar stops offering
     * new rows at three.
     */
    private List<View> carViews = new ArrayList<>();
    private List<View> unusedViews = new ArrayList<>();

    /**
     * The row shown alone, whose delete button is hidden. When a second row is added its delete
     * button is shown again, and after deletions it is reset to the one remaining row.
     */
    private GuestRow guestRow;
    private CarRow carRow;
    /**
     * Spacing between stacked rows, 10 dp converted to pixels in initView.
     */
    private int topMargin;

    private DictionaryUtils dictionaryUtils;

    /**
     * Industry dictionary loaded in edit mode, used to map the stored industry id to its display
     * name.
     */
    private List<Dictionary> industryList;

    /**
     * Non-null when editing: the intent's appointment, which saveAppointment updates in place.
     * Null for a new booking until save creates one.
     */
    private Appointment appointment;

    /**
     * True when the booking is self-paid, derived from the industry name or, in edit mode, from
     * the stored payer name containing 自费. It hides company and author and decides whether
     * ZFCompName is sent.
     */
    private boolean selfPaid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_appointment;
    }

    @Override
    protected void initView() {
        titleBar.configure(Color.WHITE, false, "预约服务", Color.BLACK);
        com.d.a.b.a(this);
        com.d.a.b.a(this, Color.WHITE);
        binding.btnAddGuest.setOnClickListener(this);
        binding.btnAddCar.setOnClickListener(this);

        // Computed before the first addGuest, which applies it to every row after the first.
        topMargin = AppUtils.dpToPxInt(10, this);

        // A form always starts with one guest row; initData fills this row for edits instead of
        // adding a new one.
        addEmptyGuest();
    }

    private void addEmptyGuest(){
        addGuest("", "");
    }

    /**
     * Inflates a guest row, appends it to both the layout and guestViews, and stores its views in
     * a GuestRow tag so later code reads the fields without findViewById. The first row's delete
     * button stays hidden while it is the only row, so at least one guest row remains. A non-empty
     * name or job prefills the row.
     */
    private void addGuest(String name, String job) {
        final View view = View.inflate(this, R.layout.item_add_guest, null);
        binding.lytAddGuest.addView(view);
        guestViews.add(view);
        // Must follow addView: a view inflated with no parent has no layout params until the
        // LinearLayout assigns them, and setTopMargin casts those params.
        setTopMargin(view, topMargin);

        GuestRow row = new GuestRow();
        row.nameEdit = view.findViewById(R.id.edit_name);
        row.jobEdit = view.findViewById(R.id.edit_job);
        row.deleteButton = view.findViewById(R.id.btn_guest_delete);

        view.setTag(row);

        // After a removal, a single remaining row becomes guestRow and loses its delete button.
        // The new first row gets margin 0 because the removed row may have been the first.
        row.deleteButton.setOnClickListener(v -> {
            binding.lytAddGuest.removeView(view);
            guestViews.remove(view);
            if (guestViews.size() == 1) {
                guestRow = getGuestRow(guestViews.get(0));
                guestRow.deleteButton.setVisibility(View.GONE);
            }
            setTopMargin(guestViews.get(0), 0);
        });

        // With exactly one row, that row is the sole row. Adding a second re-shows the delete
        // button of the previous sole row: with rows A then B, A's button goes from hidden to
        // visible.
        if (guestViews.size() == 1) {
            guestRow = row;
            guestRow.deleteButton.setVisibility(View.GONE);
        } else if (guestViews.size() > 1 && guestRow != null) {
            guestRow.deleteButton.setVisibility(View.VISIBLE);
        }

        // Each new row got topMargin above; resetting index 0 keeps gaps only between rows.
        setTopMargin(guestViews.get(0), 0);

        if (!StringUtils.isEmpty(name)) {
            row.nameEdit.setText(name);
        }
        if (!StringUtils.isEmpty(job)) {
            row.jobEdit.setText(job);
        }
    }

    /**
     * Returns the GuestRow stored as the view's tag by addGuest, or null for a view without a tag.
     */
    public GuestRow getGuestRow(View view) {
        final Object tag = view.getTag();
        if (tag != null) {
            return (GuestRow) tag;
        }
        return null;
    }

    /**
     * Edits the existing LinearLayout params in place, so the view must already be a child of a
     * LinearLayout.
     */
    public void setTopMargin(View view, int topMargin) {
        final LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) view.getLayoutParams();
        ll.topMargin = topMargin;
    }

    /**
     * Same pattern as addGuest for licence plates, with a cap of three rows. The add button
     * becomes invisible at three and visible again after any delete.
     */
    private void addCar() {
        final View view = View.inflate(this, R.layout.item_add_car, null);
        binding.lytAddCar.addView(view);
        carViews.add(view);
        setTopMargin(view, topMargin);

        CarRow row = new CarRow();
        row.plateEdit = view.findViewById(R.id.edit_car);
        row.deleteButton = view.findViewById(R.id.btn_car_delete);

        view.setTag(row);

        row.deleteButton.setOnClickListener(v -> {
            binding.lytAddCar.removeView(view);
            carViews.remove(view);
            binding.btnAddCar.setVisibility(View.VISIBLE);
            if (carViews.size() == 1) {
                carRow = getCarRow(carViews.get(0));
                carRow.deleteButton.setVisibility(View.GONE);
            }
            setTopMargin(carViews.get(0), 0);
        });

        // The first added car row hides its delete button, so once a car row exists at least one
        // stays.
        if (carViews.size() == 1) {
            carRow = row;
            carRow.deleteButton.setVisibility(View.GONE);
        } else if (carViews.size() > 1 && carRow != null) {
            carRow.deleteButton.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the button's space, so the layout does not shift when it disappears.
        if (carViews.size() == 3) {
            binding.btnAddCar.setVisibility(View.INVISIBLE);
        }

        setTopMargin(carViews.get(0), 0);
    }

    /**
     * Returns the CarRow stored as the view's tag by addCar, or null for an untagged view.
     */
    public CarRow getCarRow(View view) {
        final Object tag = view.getTag();
        if (tag != null) {
            return (CarRow) tag;
        }
        return null;
    }

    /**
     * Prefills the form in edit mode, then wires listeners. The harbor listener is attached after
     * the radio buttons are checked from the stored appointment, so prefilling does not clear the
     * flight fields it has just set.
     */
    @Override
    protected void initData() {
        registerLogoutReceiver();

        dictionaryUtils = DictionaryUtils.newInstance(this, apiClient);

        dictionaryUtils.syncFlightNumbers();

        // The appointment extra decides the mode: present means edit, absent means new.
        appointment = (Appointment) getIntent().getSerializableExtra("appointment");

        if (appointment != null) { // 编辑

            // Only an appointment with an industry id needs the name lookup.
            if (!StringUtils.isEmpty(appointment.getIndustryId())) {
                loadIndustry();
            }

            // Members cannot change industry, company or author: their arrows are hidden and no
            // click listeners are attached, so the stored values are saved back unchanged. lytZf
            // is hidden here but can be shown again by refreshPayTypeViews, which runs later.
            if(LoginData.UserType.memeber.name().equals(MyApp.loginData.getUserType())) {
                binding.lytZf.setVisibility(View.GONE);
                binding.vSelectIndustry.setVisibility(View.INVISIBLE);
                binding.vSelectCompany.setVisibility(View.INVISIBLE);
                binding.vSelectAuthor.setVisibility(View.INVISIBLE);
            } else {
                binding.tvSelectIndustry.setOnClickListener(this);
                binding.vSelectIndustry.setOnClickListener(this);
                binding.tvSelectCompany.setOnClickListener(this);
                binding.vSelectCompany.setOnClickListener(this);
                binding.tvSelectAuthor.setOnClickListener(this);
                binding.vSelectAuthor.setOnClickListener(this);
            }

            // Each picker field keeps its display name as text and its id as tag, and
            // saveAppointment reads both back. The route field's tag holds the airline id and the
            // time field's tag holds the airline name.
            binding.tvSelectDate.setText(appointment.getFlightDate());
            binding.tvSelectCompany.setText(appointment.getCompName());
            binding.tvSelectCompany.setTag(appointment.getCompId());
            binding.tvSelectAuthor.setText(appointment.getAuthorName());
            binding.tvSelectAuthor.setTag(appointment.getAuthorId());
            binding.tvSelectNum.setText(appointment.getFlightNum());
            binding.tvSelectNum.setTag(appointment.getFlightId());
            binding.edtRoute.setText(appointment.getFlightRoute());
            binding.edtRoute.setTag(appointment.getHKGSId());
            binding.tvSelectTime.setText(appointment.getFlightTime());
            binding.tvSelectTime.setTag(appointment.getHKGSName());
            binding.tvSelectArea.setText(appointment.getOrgName());
            binding.tvSelectArea.setTag(appointment.getOrgId());

            // The radio buttons' tags hold the harbor codes, so the stored harbor is matched
            // against them. A value matching neither tag leaves both buttons unchecked.
            final String harbor = appointment.getHarbor();
            if (getTagText(binding.rbHarborOut).equals(harbor)) {  // 出港
                binding.rbHarborOut.setChecked(true);
            } else if (getTagText(binding.rbHarborIn).equals(harbor)) { // 进港
                binding.rbHarborIn.setChecked(true);
            }

            binding.edtZf.setText(appointment.getZFCompName());
            binding.edtGuest.setText(appointment.getGuest());
            binding.edtJoin.setText(appointment.getJoin());
            binding.edtTogether.setText(appointment.getTogether());
            binding.edtContact.setText(appointment.getContacts());
            binding.edtPhone.setText(appointment.getTelephone());

            // selfPaid is only ever set to true here; otherwise its false default stands. When
            // true, refreshPayTypeViews clears the company and author that were just filled in
            // above.
            final String zfCompName = appointment.getZFCompName();
            if (!StringUtils.isEmpty(zfCompName) && zfCompName.contains("自费")) { // 自费
                selfPaid = true;
            }
            refreshPayTypeViews();

            // The stored plates string goes whole into the main plate field; no extra car rows are
            // created.
            binding.editCar.setText(appointment.getNumberPlates());
            List<ZkInfo> zkInfo = appointment.getZkInfo();
            // The first guest fills the row already created in initView, and each further guest
            // gets a new row through addGuest, keeping list order.
            if (!CollectionUtils.isEmpty(zkInfo)) {  // 嘉宾信息
                View view = binding.lytAddGuest.getChildAt(0);
                ZkInfo info = zkInfo.get(0);
                GuestRow row = getGuestRow(view);
                if (row != null) {
                    row.nameEdit.setText(info.getKRName());
                    row.jobEdit.setText(info.getKRJobDuty());
                }

                if (zkInfo.size() > 1) {
                    for (int i = 1; i < zkInfo.size(); i++) {
                        ZkInfo info1 = zkInfo.get(i);
                        addGuest(info1.getKRName(), info1.getKRJobDuty());
                    }
                }
            }

            binding.edtRemark.setText(appointment.getRemarks());

        } else { // 新增
            binding.tvSelectIndustry.setOnClickListener(this);
            binding.vSelectIndustry.setOnClickListener(this);
            binding.tvSelectCompany.setOnClickListener(this);
            binding.vSelectCompany.setOnClickListener(this);
            binding.tvSelectAuthor.setOnClickListener(this);
            binding.vSelectAuthor.setOnClickListener(this);
        }
        // The date, flight-number, time and area pickers are wired in both modes.
        binding.tvSelectDate.setOnClickListener(this);
        binding.vSelectDate.setOnClickListener(this);
        binding.tvSelectNum.setOnClickListener(this);
        binding.vSelectNum.setOnClickListener(this);
        binding.tvSelectTime.setOnClickListener(this);
        binding.vSelectTime.setOnClickListener(this);
        binding.tvSelectArea.setOnClickListener(this);
        binding.vSelectArea.setOnClickListener(this);

        binding.btnSave.setOnClickListener(this);

        // Changing between inbound and outbound clears the flight fields, since flight numbers are
        // requested per harbor type.
        binding.rgHarbor.setOnCheckedChangeListener((group, checkedId) -> {
            clearFlightInfo();

        });
    }

    /**
     * The tag is set before the lookup, so saving keeps the stored industry id even if the name
     * never loads. On failure a tap on the field retries the load until it succeeds.
     */
    private void loadIndustry() {
        binding.tvSelectIndustry.setHint("获取中...");
        binding.tvSelectIndustry.setTag(appointment.getIndustryId());
        // The callback stores the list and looks up the name. An empty or null list counts as a
        // failure.
        dictionaryUtils.loadDictionary(DictionaryUtils.DicType.HYXZ, industries -> {
            this.industryList = industries;
            if (!CollectionUtils.isEmpty(industryList)) {
                // After a retry the field opens the picker again where its arrow does.
                binding.tvSelectIndustry.setOnClickListener(binding.vSelectIndustry.hasOnClickListeners() ? this : null);
                // The first entry whose value equals the stored id supplies the name. If none
                // matches, the field keeps no text and shows only its hint.
                for (Dictionary dictionary : industryList) {
                    if (dictionary.getValue().equals(appointment.getIndustryId())) {
                        binding.tvSelectIndustry.setText(dictionary.getName());
                        break;
                    }
                }
            } else {
                binding.tvSelectIndustry.setText("获取失败");
                binding.tvSelectIndustry.setOnClickListener(v -> loadIndustry());
            }
        });
    }

    /**
     * Handles dictionary picks returned with request code 1 and RESULT_OK: selType names which
     * field was picked and the data extra carries the matching entity. Dependent fields are reset
     * downstream: a new industry clears company and author, and a new company clears author.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            String selType = data.getStringExtra("selType");
            DicSelectActivity.DicSelType type = DicSelectActivity.DicSelType.valueOf(selType);

            Serializable serializableExtra = data.getSerializableExtra("data");
            String value = null;
            switch (type) {

                case INDUSTRY:
                    Dictionary dictionary = (Dictionary) serializableExtra;
                    value = dictionary.getName();
                    binding.tvSelectIndustry.setText(value);
                    binding.tvSelectIndustry.setTag(dictionary.getValue());

                    // The pay type follows the chosen industry's name, so picking a non-self-paid
                    // industry shows company and author again.
                    selfPaid = value.contains("自费");
                    refreshPayTypeViews();

                    binding.tvSelectCompany.setText("");
                    binding.tvSelectCompany.setTag("");
                    binding.tvSelectAuthor.setText("");
                    binding.tvSelectAuthor.setTag("");
                    break;

                case COMPANY:
                    DictCompany dictCompany = (DictCompany) serializableExtra;
                    value = dictCompany.getItemName();
                    binding.tvSelectCompany.setText(value);
                    binding.tvSelectCompany.setTag(dictCompany.getItemValue());

                    binding.tvSelectAuthor.setText("");
                    binding.tvSelectAuthor.setTag("");
                    break;

                case AUTHOR:
                    DictAuthor dictAuthor = (DictAuthor) serializableExtra;
                    value = dictAuthor.getAuthorPName();
                    binding.tvSelectAuthor.setText(value);
                    binding.tvSelectAuthor.setTag(dictAuthor.getAuthorPId());

                    // Picking an author also fills the editable contact name and phone, which the
                    // user may still change.
                    binding.edtContact.setText(dictAuthor.getAuthorPName());
                    binding.edtPhone.setText(dictAuthor.getTelephone());
                    break;

                case NUMBER:
                    fillFlightInfo((DictFlightNum) serializableExtra);

                    break;

                case AREA:
                    DictArea dictArea = (DictArea) serializableExtra;
                    value = dictArea.getItemName();
                    binding.tvSelectArea.setText(value);
                    binding.tvSelectArea.setTag(dictArea.getItemValue());
                    break;

            }

        }
    }

    /**
     * Copies a picked flight into the number, route and time fields. The airline id and name are
     * kept as tags on route and time so saveAppointment can send them.
     */
    private void fillFlightInfo(DictFlightNum flightNum) {
        binding.tvSelectNum.setText(flightNum.getFlightName());
        binding.tvSelectNum.setTag(flightNum.getFlightId());
        binding.edtRoute.setText(flightNum.getFlightRoute());
        binding.tvSelectTime.setText(flightNum.getFlightTime());
        binding.edtRoute.setTag(flightNum.getAirlineId());
        binding.tvSelectTime.setTag(flightNum.getAirline());
    }

    /**
     * Resets all six values that fillFlightInfo sets, texts and tags alike, to empty.
     */
    private void clearFlightInfo(){
        binding.tvSelectNum.setText("");
        binding.tvSelectNum.setTag("");
        binding.edtRoute.setText("");
        binding.tvSelectTime.setText("");
        binding.edtRoute.setTag("");
        binding.tvSelectTime.setTag("");
    }

    /**
     * Each field can be opened by tapping its text or its arrow view, so the cases come in pairs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_date:
            case R.id.v_select_date:
                // The popup is seeded with the current field text, or today's date as yyyy-MM-dd
                // when the field is empty. A picked date is written back zero-padded and the popup
                // is closed.
                CalendarPickerPopup calendarPopup = new CalendarPickerPopup(getActivityContext());
                calendarPopup.showAtAnchor(binding.getRoot());
                calendarPopup.setOnDateSelectedListener((year, month, day) -> {
                    calendarPopup.dismiss();

                    binding.tvSelectDate.setText(String.format("%02d-%02d-%02d", year, month, day));
                });
                String date = textOf(binding.tvSelectDate);
                if (StringUtils.isEmpty(date)) {
                    date = DateUtils.formatNow("yyyy-MM-dd");
                }
                calendarPopup.setDate(date);
                break;

            case R.id.tv_select_industry:
            case R.id.v_select_industry:
                dictionaryUtils.loadIndustryTypes();
                break;

            case R.id.tv_select_company:
            case R.id.v_select_company:
                // Companies are listed per industry, so the industry id tag must be set first.
                // Otherwise a toast asks for it and nothing opens.
                String industryId = getTagText(binding.tvSelectIndustry);

                if (StringUtils.isEmpty(industryId)) {
                    showToast("请选择行业性质");
                    return;
                }
                dictionaryUtils.loadCompanies(industryId);
                break;

            case R.id.tv_select_author:
            case R.id.v_select_author:
                // Authors are listed per company, so a company id must be picked first, in the
                // same way.
                String companyId = getTagText(binding.tvSelectCompany);

                if (StringUtils.isEmpty(companyId)) {
                    showToast("请选择客户单位");
                    return;
                }
                dictionaryUtils.loadAuthors(companyId);
                break;

            case R.id.v_select_time:
            case R.id.tv_select_time:
                // An existing HH:mm value is parsed to preset the picker: 08:30 gives hour 8,
                // minute 30. Text without a colon leaves the current time.
                String selTimeText = textOf(binding.tvSelectTime);
                com.b.a.b.a pvTime = new com.b.a.b.a(this,
                        new e() {
                            @Override
                            public void a(Date date, View v) {
                                // The picked time is written as HH:mm; the route and airline tags
                                // are left unchanged.
                                binding.tvSelectTime.setText(DateUtils.format(date, "HH:mm"));
                            }
                        })
                        .a(new boolean[]{false, false, false, true, true, false})
                        .a("确定").b("取消")
                        .c("时间选择")
                        .d(16).f(20).e(18).g(6)
                        .c(Color.BLACK)
                        .a(Color.BLUE).b(Color.BLUE);
                Calendar selectedDate = Calendar.getInstance();
                if (!StringUtils.isEmpty(selTimeText) && selTimeText.contains(":")) {
                    String[] split = selTimeText.split(":");
                    int hh = Integer.parseInt(split[0]);
                    int mm = Integer.parseInt(split[1]);
                    selectedDate.set(Calendar.HOUR_OF_DAY, hh);
                    selectedDate.set(Calendar.MINUTE, mm);
                    pvTime.a(selectedDate);
                }
                pvTime.a(selectedDate, selectedDate);
                pvTime.a().c();
                break;

            case R.id.tv_select_num:
            case R.id.v_select_num:
                // Harbor type codes: 1 for inbound, 0 for outbound, empty when neither is checked.
                String harborType = "";

                if (binding.rbHarborIn.isChecked()) {//进港
                    harborType = "1";
                } else if (binding.rbHarborOut.isChecked()) {//出港
                    harborType = "0";
                }
                dictionaryUtils.loadFlightNumbers(harborType);
                break;

            case R.id.tv_select_area:
            case R.id.v_select_area:
                dictionaryUtils.loadAreas();
                break;

            case R.id.btn_add_guest:
                addEmptyGuest();
                break;

            case R.id.btn_add_car:
                addCar();
                break;

            case R.id.btn_save:
                saveAppointment();
                break;
        }
    }

    /**
     * Gathers every field, merges extra car plates, and validates the required fields. Company and
     * author are not required, since they are hidden for self-paid bookings.
     */
    private void saveAppointment() {
        String flightDate = textOf(binding.tvSelectDate);
        String industryId = getTagText(binding.tvSelectIndustry);
        String industryName = textOf(binding.tvSelectIndustry);
        String compId = getTagText(binding.tvSelectCompany);
        String compName = textOf(binding.tvSelectCompany);
        String authorId = getTagText(binding.tvSelectAuthor);
        String authorName = textOf(binding.tvSelectAuthor);

        String flightId = getTagText(binding.tvSelectNum);
        String flightNum = textOf(binding.tvSelectNum);
        String harbor = getHarborType();

        String airlineId = getTagText(binding.edtRoute);
        String flightRoute = textOf(binding.edtRoute);
        String airlineName = getTagText(binding.tvSelectTime);
        String flightTime = textOf(binding.tvSelectTime);

        String orgId = getTagText(binding.tvSelectArea);
        String orgName = textOf(binding.tvSelectArea);
        String guest = textOf(binding.edtGuest);
        String join = textOf(binding.edtJoin);
        String together = textOf(binding.edtTogether);
        String contacts = textOf(binding.edtContact);
        String phone = textOf(binding.edtPhone);
        String zfCompName = textOf(binding.edtZf);
        String numberPlates = textOf(binding.editCar);
        // Plates from the main field and from each non-empty car row are joined with commas. A
        // main field A1 with rows B2 and an empty row gives A1,B2; an empty main field with row B2
        // gives B2.
        for (View v : carViews) { // 添加的车辆
            String plate = textOf(getCarRow(v).plateEdit);
            if (!StringUtils.isEmpty(plate)) {
                numberPlates = StringUtils.isEmpty(numberPlates) ? plate : numberPlates + "," + plate;
            }
        }
        String remarks = textOf(binding.edtRemark);

        // Required fields are checked in screen order; the first empty one shows a toast and ends
        // the save without a request.
        if (StringUtils.isEmpty(flightDate)) {
            showToast("请选择航班日期");
            return;
        }

        if (StringUtils.isEmpty(industryName)) {
            showToast("请选择行业性质");
            return;
        }

         if (StringUtils.isEmpty(harbor)) {
            showToast("请选择进出港");
            return;
        }

        if (StringUtils.isEmpty(flightNum)) {
            showToast("请选择航班号");
            return;
        }

        if (StringUtils.isEmpty(flightRoute)) {
            showToast("请填写航线");
            return;
        }

        if (StringUtils.isEmpty(flightTime)) {
            showToast("请填写航班时间");
            return;
        }

        if (StringUtils.isEmpty(orgName)) {
            showToast("请选择地区");
            return;
        }

        // An edited appointment keeps any field not set below. ZFCompName is cleared when the
        // booking is not self-paid.
        if(appointment == null){
            appointment = new Appointment();
        }
        appointment.setFlightDate(flightDate);//航班日期
        appointment.setIndustryId(industryId);//行业性质ID
        appointment.setCompId(compId);//客户单位ID
        appointment.setCompName(compName);//客户单位名称
        appointment.setAuthorId(authorId);//联系人ID
        appointment.setAuthorName(authorName);//联系人姓名
        appointment.setFlightId(flightId);//航班ID
        appointment.setFlightNum(flightNum);//航班号
        appointment.setHKGSId(airlineId);//航空公司ID
        appointment.setHKGSName(airlineName);//航空公司名称
        appointment.setHarbor(harbor);//进出港
        appointment.setFlightRoute(flightRoute);//航线
        appointment.setFlightTime(flightTime);//航班时间
        appointment.setOrgId(orgId);//地区ID
        appointment.setOrgName(orgName);//地区
        appointment.setGuest(guest);//嘉宾姓名
        appointment.setJoin(join);//参会人数
        appointment.setTogether(together);//陪同人数

        appointment.setContacts(contacts);//联系人
        appointment.setTelephone(phone);//联系电话
        appointment.setZFCompName(selfPaid ? zfCompName : ""); // 自费
        // Guest rows with both name and job empty are dropped by buildZkInfoList.
        appointment.setZkInfo(buildZkInfoList());
        appointment.setNumberPlates(numberPlates);//车牌号
        appointment.setRemarks(remarks);//备注

        // The loading indicator is dismissed in onResult before either outcome is handled.
        showLoading("正在保存...");
        apiClient.request(ServiceParameters.SAVE_APPOINTMENT, SystemConfig.appointmentParams(appointment), new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 body) {
                dismissLoading();
                // Only on success does the activity broadcast, toast and finish. Otherwise it
                // stays open with the server message, so the user can correct the form and save
                // again.
                if (body.getSuccess()) {
                    broadcastActions(APPOINTMENT_CHANGED_ACTION);
                    showToast("保存成功！");
                    finish();
                } else {
                    showToast(body.getMsg());
                }
            }
        });

    }

    /**
     * Returns the checked radio button's tag as the harbor code, or empty when neither is checked,
     * which then fails validation.
     */
    private String getHarborType() {
        String tag = "";
        switch (binding.rgHarbor.getCheckedRadioButtonId()) {
            case R.id.rb_harbor_in:
                tag = getTagText(binding.rbHarborIn);
                break;
            case R.id.rb_harbor_out:
                tag = getTagText(binding.rbHarborOut);
                break;
        }
        return tag;
    }

    /**
     * Builds one ZkInfo per guest row in screen order, skipping rows where both name and job are
     * empty. A row with only one of them filled is kept.
     */
    private List<ZkInfo> buildZkInfoList() {
        List<ZkInfo> list = new ArrayList<>();
        for (View v : guestViews) {
            GuestRow row = getGuestRow(v);
            if (row != null) {
                String name = textOf(row.nameEdit);
                String job = textOf(row.jobEdit);

                if (!StringUtils.isEmpty(name) || !StringUtils.isEmpty(job)) {
                    ZkInfo info = new ZkInfo();
                    info.setKRName(name);
                    info.setKRJobDuty(job);

                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * Tags hold ids or codes as objects. A null tag becomes empty and any other tag becomes its
     * trimmed string, so a tag set to an empty string and one never set both read as empty.
     */
    private String getTagText(View v) {
        final Object tag = v.getTag();
        if (tag == null) {
            return "";
        } else {
            return tag.toString().trim();
        }
    }

    /**
     * Switches the form between company billing and self-paid. Self-paid clears and hides company
     * and author and shows the payer field; otherwise the reverse. Clearing makes saveAppointment
     * send empty company and author ids for self-paid bookings.
     */
    private void refreshPayTypeViews() {
        if(selfPaid) {
            binding.tvSelectCompany.setText("");
            binding.tvSelectCompany.setTag("");
            binding.tvSelectAuthor.setText("");
            binding.tvSelectAuthor.setTag("");

            binding.lytSelectCompany.setVisibility(View.GONE);
            binding.lineCompany.setVisibility(View.GONE);
            binding.lytSelectAuthor.setVisibility(View.GONE);
            binding.lineAuthor.setVisibility(View.GONE);

            binding.lineZf.setVisibility(View.VISIBLE);
            binding.lytZf.setVisibility(View.VISIBLE);

        } else {
            binding.lytSelectCompany.setVisibility(View.VISIBLE);
            binding.lineCompany.setVisibility(View.VISIBLE);
            binding.lytSelectAuthor.setVisibility(View.VISIBLE);
            binding.lineAuthor.setVisibility(View.VISIBLE);

            binding.lineZf.setVisibility(View.GONE);
            binding.lytZf.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the views of one guest row; stored as that row's tag.
     */
    class GuestRow {
        public EditText nameEdit;
        public EditText jobEdit;
        public View deleteButton;
    }

    /**
     * Holds the views of one car row; stored as that row's tag.
     */
    class CarRow {
        public EditText plateEdit;
        public View deleteButton;
    }
}
