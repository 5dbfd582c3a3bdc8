/*
 * Feeds a RecyclerView from a list of Chat entries, using each entry's isAds value as its view
 * type: 0 gives a chat row and any other value gives an ad row. Chat rows show the image through
 * Glide and the name, and send clicks to a mode-0 ChatClickListener. That listener reads this
 * adapter's list, listener and isClickChat flag. An ad row shows the cached AdConfig.nativeAd when
 * there is one. When there is none, it starts a load through NativeAdDispatcher if consent and
 * network allow, and otherwise hides the ad layout.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.NativeAdDispatcher
import config.AdConfig
import app.model.Chat
import app.ui.binding.AdsItemBinding
import app.ui.binding.ListItemBinding
import utils.ServiceUtils
import com.bumptech.glide.Glide
import com.nlbn.ads.util.AdConsentHelper
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity

/**
 * The TextChatActivity is stored as a ChatContract, and ChatClickListener casts it back to
 * TextChatActivity.
 */
class ChatAdapter(listChat: ArrayList<Chat>, iOnClickItemChat: TextChatActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val listChat: List<Chat>
    val listener: ChatContract
    /**
     * While true, the next chat tap is accepted. ChatClickListener sets it to false on a tap and
     * posts an ActivityTask for this adapter 1000 ms later.
     */
    var isClickChat = true
    override fun getItemCount(): Int {
        return listChat.size
    }

    override fun getItemViewType(position: Int): Int {
        // isAds is used directly as the view type, and onCreateViewHolder builds a chat row only
        // for 0.
        return listChat[position].isAds
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChatViewHolder) {
            // The bound position is captured by the click listener, so a row keeps that position
            // until it is bound again.
            val chat = listChat[position]
            val binding = holder.binding
            // The selection icon is hidden on every bind, so chat rows never show it.
            ServiceUtils.hide(binding.ivSelect as AppCompatImageView)
            val image = binding.image
            Glide.with(image).load(chat.image).into(image)
            binding.title.setText(chat.name)
            (binding.container as ConstraintLayout).setOnClickListener(ChatClickListener(this, position, holder, 0))
        } else {
            val holderAd = holder as AdViewHolder
            val binding = holderAd.binding
            if (AdConfig.isNativeEnabled) {
                ServiceUtils.show(binding.layoutAds)
                ServiceUtils.show(binding.rlNative)
                // With no cached ad, a load is started only when ads may be requested and the
                // network is up. This holder is handed to the dispatcher.
                if (AdConfig.nativeAd == null) {
                    val context: Context = holderAd.context
                    if (AdConsentHelper.getInstance(context)
                            .canRequestAds() && ServiceUtils.isNetworkAvailable(context)
                    ) {
                        val adsHelper = AdsHelper.getInstance()
                        val adUnitId = context.getString(R.string.native_all)
                        adsHelper.loadNative(
                            context,
                            NativeAdDispatcher(holderAd, 2),
                            adUnitId
                        )
                        // Returning here leaves the ad layout visible while the load is pending.
                        // The hide below runs only when no load was started.
                        return
                    }
                    ServiceUtils.hide(binding.layoutAds)
                } else {
                    // A new ad view is built on each bind. The frame is cleared first, so
                    // rebinding a recycled holder does not stack views.
                    val adSmallNative = holderAd.createAdView()

                    binding.nativeAdsFrame.removeAllViews()
                    binding.nativeAdsFrame.addView(adSmallNative)

                    AdsHelper.getInstance().populateNative(AdConfig.nativeAd, adSmallNative)
                }
            } else {
                // With native ads disabled, the whole ad layout is hidden.
                ServiceUtils.hide(binding.layoutAds)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from: LayoutInflater = LayoutInflater.from(parent.context)
        // For view type 0, a chat row is built by hand from item_video. Any other type gets an
        // AdsItemBinding row.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
            // id follows each lookup, so the exception names the first missing view. For example,
            // if iv_select is absent, id is still iv_select at the throw.
            var id = R.id.img_video
            val image = view.findViewById<ImageView>(R.id.img_video)
            if (image != null) {
                id = R.id.iv_select
                val ivSelect = view.findViewById<AppCompatImageView>(R.id.iv_select)
                if (ivSelect != null) {
                    id = R.id.ll_image
                    val imageCard = view.findViewById<CardView>(R.id.ll_image)
                    if (imageCard != null) {
                        id = R.id.ll_root
                        // ll_root is only checked for presence. The binding uses the inflated root
                        // itself, cast to ConstraintLayout.
                        if (view.findViewById<ConstraintLayout>(R.id.ll_root) != null) {
                            id = R.id.tv_name
                            val title = view.findViewById<TextView>(R.id.tv_name)
                            if (title != null) {
                                val layout = view as ConstraintLayout
                                val binding = ListItemBinding(layout, image, ivSelect, imageCard, title, 2)
                                return ChatViewHolder(binding)
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        } else {
            return AdViewHolder(AdsItemBinding.inflate(from, parent))
        }
    }

    init {
        this.listChat = listChat
        listener = iOnClickItemChat
    }
}
