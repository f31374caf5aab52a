/*
 * Shows a screen of three action cards and a list of apps fetched as JSON from a remote endpoint.
 * onCreateView loads an ad and calls bindViews, which wires the cards to onClick, attaches a
 * vertical RecyclerView whose adapter gets the items list, builds the endpoint URL and starts the
 * request. The response handler refills items from the JSON and notifies the adapter; both
 * callbacks close the progress dialog. Requests carry the tag "string_req", which onDestroyView
 * uses to cancel any still pending.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import pelrirex.fitnessapp.a10dailyexercises.befit21.Helper.AppController;
import pelrirex.fitnessapp.a10dailyexercises.befit21.Helper.AppHelper;
import pelrirex.fitnessapp.a10dailyexercises.befit21.LoadingActivity.LoadingVideoActivity;
import pelrirex.fitnessapp.a10dailyexercises.befit21.data.MoreAppsAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsFragment extends Fragment implements View.OnClickListener{
    /**
     * Created in onCreateView and replaced by loadMoreApps when it is asked to show a dialog;
     * whichever instance is current is closed by the request callbacks.
     */
    private ProgressDialog progressDialog;
    CardView rateCard, shareCard, moreCard;
    RecyclerView recyclerView;
    MoreAppsAdapter adapter;
    /**
     * Given to the adapter in bindViews; the response handler clears and refills this same list
     * before notifying the adapter.
     */
    ArrayList<MoreAppItem> items = new ArrayList<>();
    String apiBaseUrl;
    String moreAppsUrl;

    private void bindViews(View view) {
        rateCard = (CardView) view.findViewById(R.id.card1_rateus);
        shareCard = (CardView) view.findViewById(R.id.card2_share);
        moreCard = (CardView) view.findViewById(R.id.card3_more);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Tells RecyclerView that content changes do not alter its own size, so it can skip full
        // relayouts.
        recyclerView.setHasFixedSize(true);
        adapter = new MoreAppsAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        // All three cards share this fragment's onClick, which tells them apart by view id.
        rateCard.setOnClickListener(this);
        shareCard.setOnClickListener(this);
        moreCard.setOnClickListener(this);

        try {
            // The base URL is built at runtime by AppHelper.decode from encodedBaseUrl and
            // keyBytes. UTF-8 is a charset every Java platform must support, so the catch is not
            // expected to run.
            apiBaseUrl = AppHelper.decode(AppHelper.encodedBaseUrl, new String(AppHelper.keyBytes, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The endpoint name is appended directly, so apiBaseUrl must end where a path can follow.
        moreAppsUrl = apiBaseUrl + "moreapp_popular.php";
        // "yes" is the only value that shows a loading dialog. It replaces the dialog created in
        // onCreateView(...).
        loadMoreApps("yes");
    }

    private void loadMoreApps(final String showProgressDialog) {
        if(showProgressDialog.equals("yes")) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        // The tag must equal the literal in onDestroyView, or cancelAll there would not find this
        // request.
        String tag_string_req = "string_req";

        // Volley delivers both callbacks on the main thread, so they can touch the dialog, list
        // and adapter directly.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                moreAppsUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    if(progressDialog != null) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                    }
                    // Expected shape: an object with an int status and an array data. Any status
                    // other than 1 leaves the list unchanged; a missing key or a non-JSON body
                    // throws and reaches the toast below.
                    JSONObject jObj = new JSONObject(response);
                    if (jObj.getInt("status") == 1) {
                        JSONArray jsonArray = jObj.getJSONArray("data");

                        // Entries replace the earlier list. A missing key ends the loop in the
                        // catch below, and rows added before it stay.
                        items.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry must carry string values for id, name, applink, icon and
                            // banner; the last three feed appLink, iconUrl and bannerUrl.
                            JSONObject object = jsonArray.getJSONObject(i);
                            MoreAppItem moreAppItem = new MoreAppItem();
                            moreAppItem.id = object.getString("id");
                            moreAppItem.name = object.getString("name");
                            moreAppItem.appLink = object.getString("applink");
                            moreAppItem.iconUrl = object.getString("icon");
                            moreAppItem.bannerUrl = object.getString("banner");
                            items.add(moreAppItem);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The toast shows the parser's message to the user.
                    Toast.makeText(getContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                progressDialog.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error type ends the same way: the dialog is dismissed and the list stays
                // as it was.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                progressDialog.dismiss();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_more, container, false);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        AdView mAdView = (AdView) view.findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // bindViews also starts the request, so a fresh list is fetched every time the view is
        // created.
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listeners need this view and its context, so an answer that comes later is dropped.
        AppController.getInstance().getRequestQueue().cancelAll("string_req");
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three cards fall through and do nothing.
        switch (v.getId()){
            case R.id.card1_rateus:
                AppHelper.rateApp(getActivity());
                break;
            case R.id.card2_share:
                AppHelper.shareApp(getActivity());
                break;
            case R.id.card3_more:
                // The third card opens a new LoadingVideoActivity.
                Intent morevideo = new Intent(getActivity(), LoadingVideoActivity.class);
                startActivity(morevideo);
                break;
        }
    }

    /**
     * One row per JSON entry, filled field by field in onResponse; being an inner class, each
     * instance holds a reference to this fragment.
     */
    public class MoreAppItem {
         public String id;
         public String name;
         public String appLink;
         public String iconUrl;
         public String bannerUrl;
    }
}
